/*
 * Connects TutorialFragment's two image fields and its message field to views found in the given
 * root, failing on a missing or mistyped view, and nulls them on unbind, which may run once.
 */
package video.player.bestvideostreamer.ui.tutorial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import video.player.bestvideostreamer.R;

public class TutorialFragment_ViewBinding implements Unbinder {
  private TutorialFragment target;

  public TutorialFragment_ViewBinding(TutorialFragment target, View source) {
    this.target = target;

    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.iv_tutorial_image_1, "field 'ivFirst'", ImageView.class);
    target.ivSecond = Utils.findRequiredViewAsType(source, R.id.iv_tutorial_image_2, "field 'ivSecond'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_tutorial_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    TutorialFragment target = this.target;
    // Guards against unbinding twice; the fragment unbinds in every onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFirst = null;
    target.ivSecond = null;
    target.tvMessage = null;
  }
}
