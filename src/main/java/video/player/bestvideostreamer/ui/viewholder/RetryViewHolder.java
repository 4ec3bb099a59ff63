/*
 * Holds a row with a retry button whose click calls the given callback's onComplete.
 */
package video.player.bestvideostreamer.ui.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import video.player.bestvideostreamer.R;
import video.player.bestvideostreamer.rest.LoadCallback;

public class RetryViewHolder extends RecyclerView.ViewHolder {

    private final LoadCallback retryCallback;

    public RetryViewHolder(View itemView, LoadCallback retryCallback) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.retryCallback = retryCallback;
    }

    @OnClick(R.id.bt_retry)
    public void retry() {
        // A null callback makes the button do nothing.
        if (retryCallback != null) {
            retryCallback.onComplete();
        }
    }
}
