/*
 * Shows a Facebook native ad in a list row. The constructor keeps the item's context and binds the
 * views; bindAd hides the whole row for a null ad, or replaces the AdChoices view, sets the
 * headline, advertiser and call-to-action texts, and registers the row for interaction. Because
 * each step overwrites what an earlier bind set, one holder can be rebound to another ad or to
 * null when the list recycles it.
 */
package video.player.bestvideostreamer.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

import video.player.bestvideostreamer.R;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_list_native_title)
    TextView title;
    @BindView(R.id.tv_list_native_advertiser)
    TextView advertiser;
    @BindView(R.id.mv_list_native_media_view)
    MediaView mediaView;
    @BindView(R.id.bt_list_native_cta)
    Button cta;
    @BindView(R.id.cl_list_native_root)
    ConstraintLayout root;

    @BindView(R.id.fl_list_native_ad_choices_container)
    FrameLayout adChoicesContainer;

    /**
     * Kept from the item view for building AdChoicesView on each bind.
     */
    private Context context;

    public NativeAdViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    public void bindAd(NativeAd nativeAd) {
        // A null ad collapses the row with GONE rather than leaving an empty card.
        if (nativeAd == null) {
            root.setVisibility(View.GONE);
        } else {
            // Set back to VISIBLE because a recycled holder may have been hidden by an earlier
            // null bind.
            root.setVisibility(View.VISIBLE);
            // The ad's AdChoicesView is placed first in its container, replacing the one of an
            // earlier bind.
            AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adChoicesView, 0);
            title.setText(nativeAd.getAdHeadline());
            advertiser.setText(nativeAd.getAdvertiserName());
            cta.setText(nativeAd.getAdCallToAction());

            // Only the title and the call-to-action button are passed as clickable; the advertiser
            // text is not.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(title);
            clickableViews.add(cta);
            // The root is the registered container and mediaView displays the ad's media.
            nativeAd.registerViewForInteraction(root, mediaView, clickableViews);
        }
    }
}
