/*
 * Holds the row shown for an empty list: a message text and a container that receives a Facebook
 * native ad when a list placement id exists.
 */
package video.player.bestvideostreamer.ui.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.cytetec.ad_facade.facebook.FacebookNativeAds;

import video.player.bestvideostreamer.R;
import video.player.bestvideostreamer.ads.AdPlacements;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_list_empty_message)
    TextView tvMessage;

    @BindView(R.id.fl_list_empty_native_container)
    FrameLayout adContainer;

    public EmptyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The context is taken from adContainer, which is only set after the bind above; a null id
        // leaves the container empty.
        String placementId = AdPlacements.getListPlacementId(adContainer.getContext());
        if (placementId != null) {
            FacebookNativeAds.loadNative300Ad(placementId, adContainer);
        }
    }

    /**
     * Can be called again on reuse; the ad is only loaded once, in the constructor.
     */
    public void setMessage(String message) {
        tvMessage.setText(message);
    }
}
