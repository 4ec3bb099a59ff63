/*
 * Finds the retry button in the given root and routes its clicks to RetryViewHolder.retry; unbind
 * removes that listener and may run once.
 */
package video.player.bestvideostreamer.ui.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import video.player.bestvideostreamer.R;

public class RetryViewHolder_ViewBinding implements Unbinder {
  private RetryViewHolder target;

  /**
   * Kept so unbind can detach the listener from the same view.
   */
  private View retryView;

  public RetryViewHolder_ViewBinding(final RetryViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_retry, "method 'retry'");
    retryView = view;
    // The debouncing listener drops rapid repeated clicks, so retry is not called several times
    // for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    RetryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener stops the view from calling into a released target.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
