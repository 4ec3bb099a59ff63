/*
 * Binds the fragment's view fields and its two click handlers to views in an inflated layout, and
 * clears them again. The constructor looks up each required view by id and type, assigns it to the
 * matching fragment field, then sets click listeners on the repeat and shuffle containers that
 * call the fragment's toggle methods. unbind() nulls those fields, detaches both listeners and can
 * succeed only once per instance.
 */
package video.player.bestvideostreamer.ui.playlist;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import video.player.bestvideostreamer.R;

public class PlaylistFragment_ViewBinding implements Unbinder {
  private PlaylistFragment target;

  /**
   * Kept so unbind() can remove the listener set on this container in the constructor.
   */
  private View repeatContainer;

  private View shuffleContainer;

  public PlaylistFragment_ViewBinding(final PlaylistFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing from the layout or has another view type; the
    // quoted text names the field in that error.
    target.flPlayerContainer = Utils.findRequiredViewAsType(source, R.id.fl_playlist_player_container, "field 'flPlayerContainer'", FrameLayout.class);
    target.rlPlayerInfo = Utils.findRequiredViewAsType(source, R.id.rl_player_info, "field 'rlPlayerInfo'", RelativeLayout.class);
    target.ivShuffle = Utils.findRequiredViewAsType(source, R.id.iv_embedded_shuffle, "field 'ivShuffle'", ImageView.class);
    target.ivRepeat = Utils.findRequiredViewAsType(source, R.id.iv_embedded_repeat, "field 'ivRepeat'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_embedded_title, "field 'tvTitle'", TextView.class);
    target.rvVideos = Utils.findRequiredViewAsType(source, R.id.rv_playlist, "field 'rvVideos'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_embedded_repeat_container, "method 'toggleRepeat'");
    repeatContainer = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a quick double tap toggles once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleRepeat();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_embedded_shuffle_container, "method 'toggleShuffle'");
    shuffleContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleShuffle();
      }
    });
  }

  @Override
  public void unbind() {
    PlaylistFragment target = this.target;
    // A second call finds target already null and throws, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flPlayerContainer = null;
    target.rlPlayerInfo = null;
    target.ivShuffle = null;
    target.ivRepeat = null;
    target.tvTitle = null;
    target.rvVideos = null;

    // Detaching the listeners means a tap on a view that outlives the binding no longer reaches
    // the fragment.
    repeatContainer.setOnClickListener(null);
    repeatContainer = null;
    shuffleContainer.setOnClickListener(null);
    shuffleContainer = null;
  }
}
