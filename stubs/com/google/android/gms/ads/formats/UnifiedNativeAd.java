// Stand-in for the AdMob SDK's UnifiedNativeAd: an ad with no assets (no texts, images, icon or
// video).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.List;

public class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    /** An image asset. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    /** The video asset's controller: this ad has no video. */
    public static class VideoController {
        public boolean hasVideoContent() {
            return false;
        }

        public float getAspectRatio() {
            return 0f;
        }
    }

    private final VideoController videoController = new VideoController();

    public String getHeadline() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public List<Image> getImages() {
        return Collections.emptyList();
    }

    public Image getIcon() {
        return null;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public void destroy() {
    }
}
