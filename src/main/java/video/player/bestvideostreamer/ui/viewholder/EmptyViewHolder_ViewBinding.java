/*
 * Connects EmptyViewHolder's ad container and message text to views in the given root, failing on
 * a missing or mistyped view, and nulls both fields on unbind.
 */
package video.player.bestvideostreamer.ui.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import video.player.bestvideostreamer.R;

public class EmptyViewHolder_ViewBinding implements Unbinder {
  private EmptyViewHolder target;

  public EmptyViewHolder_ViewBinding(EmptyViewHolder target, View source) {
    this.target = target;

    target.adContainer = Utils.findRequiredViewAsType(source, R.id.fl_list_empty_native_container, "field 'adContainer'", FrameLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_list_empty_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    EmptyViewHolder target = this.target;
    // A second unbind throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adContainer = null;
    target.tvMessage = null;
  }
}
