/*
 * Attaches FloatingPlayer's annotated view fields to views in the inflated floating layout. It
 * routes clicks on the mute, open and close views to toggleMute, openInPlaylist and close. It runs
 * when FloatingPlayer calls ButterKnife.bind, and unbind() reverses it.
 */
package video.player.bestvideostreamer.service;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import video.player.bestvideostreamer.R;

public class FloatingPlayer_ViewBinding implements Unbinder {

  private FloatingPlayer target;

  private View muteClickTarget;

  private View openClickTarget;

  private View closeClickTarget;

  public FloatingPlayer_ViewBinding(final FloatingPlayer floatingPlayer, View source) {
    target = floatingPlayer;

    // The findRequired lookups throw if the id is absent or has the wrong type; the quoted text
    // names the field or method in that error.
    floatingPlayer.flPlayerContainer = Utils.findRequiredViewAsType(source,
        R.id.fl_floating_player_container, "field 'flPlayerContainer'", FrameLayout.class);
    View view;
    // The mute container is both a field and a click target, so one lookup serves both.
    floatingPlayer.flMuteContainer = Utils.castView(view = Utils.findRequiredView(source,
        R.id.fl_floating_mute, "field 'flMuteContainer' and method 'toggleMute'"),
        R.id.fl_floating_mute, "field 'flMuteContainer'", FrameLayout.class);
    muteClickTarget = view;
    // Debouncing listeners drop a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        floatingPlayer.toggleMute();
      }
    });
    floatingPlayer.ivMute = Utils.findRequiredViewAsType(source, R.id.iv_floating_mute,
        "field 'ivMute'", ImageView.class);
    floatingPlayer.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_floating_title,
        "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_floating_open, "method 'openInPlaylist'");
    openClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        floatingPlayer.openInPlaylist();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_floating_close, "method 'close'");
    closeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        floatingPlayer.close();
      }
    });
  }

  /**
   * Allowed once: a second call throws because target is already null. Each stored click target
   * loses its listener.
   */
  @Override
  public void unbind() {
    FloatingPlayer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flPlayerContainer = null;
    target.flMuteContainer = null;
    target.ivMute = null;
    target.tvTitle = null;

    muteClickTarget.setOnClickListener(null);
    muteClickTarget = null;
    openClickTarget.setOnClickListener(null);
    openClickTarget = null;
    closeClickTarget.setOnClickListener(null);
    closeClickTarget = null;
  }
}
