/*
 * Connects OnlineVideoViewHolder to its layout. The constructor looks up each required view by id,
 * stores it in the holder's fields and attaches debounced click listeners that call play,
 * toggleFavorite and togglePlaylist. unbind reverses this by clearing the fields and listeners,
 * and it may run only once.
 */
package video.player.bestvideostreamer.ui.online;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import video.player.bestvideostreamer.R;

public class OnlineVideoViewHolder_ViewBinding implements Unbinder {
  private OnlineVideoViewHolder target;

  /**
   * The three clicked views are kept so unbind can remove their listeners.
   */
  private View view7f0800d4;

  private View view7f0800b0;

  private View view7f0800b1;

  public OnlineVideoViewHolder_ViewBinding(final OnlineVideoViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing, so a layout
    // without this view breaks at binding time rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_online_thumbnail, "field 'ivThumbnail' and method 'play'");
    target.ivThumbnail = Utils.castView(view, R.id.iv_online_thumbnail, "field 'ivThumbnail'", ImageView.class);
    view7f0800d4 = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a fast
    // double tap does not call play twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_online_duration, "field 'tvDuration'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_online_views, "field 'tvViews'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_online_title, "field 'tvTitle'", TextView.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_online_favorite, "field 'ivFavorite'", ImageView.class);
    target.ivPlaylist = Utils.findRequiredViewAsType(source, R.id.iv_online_playlist, "field 'ivPlaylist'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_online_favorite_container, "method 'toggleFavorite'");
    view7f0800b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleFavorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_online_playlist_container, "method 'togglePlaylist'");
    view7f0800b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.togglePlaylist();
      }
    });
  }

  @Override
  public void unbind() {
    OnlineVideoViewHolder target = this.target;
    // A second unbind throws, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
    target.tvDuration = null;
    target.tvViews = null;
    target.tvTitle = null;
    target.ivFavorite = null;
    target.ivPlaylist = null;

    // Removing the listeners drops the views' references back to the holder, which each listener
    // captured as target.
    view7f0800d4.setOnClickListener(null);
    view7f0800d4 = null;
    view7f0800b0.setOnClickListener(null);
    view7f0800b0 = null;
    view7f0800b1.setOnClickListener(null);
    view7f0800b1 = null;
  }
}
