/*
 * Binds SplashActivity's animated name view from its layout and clears it on unbind.
 */
package video.player.bestvideostreamer.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hanks.htextview.scale.ScaleTextView;

import video.player.bestvideostreamer.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Searches the whole window, starting at its decor view, for the name view.
   */
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_splash_name, "field 'tvName'", ScaleTextView.class);
  }

  @Override public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
