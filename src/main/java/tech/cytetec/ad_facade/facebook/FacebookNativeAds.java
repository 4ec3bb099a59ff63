/*
 * Static helpers for Audience Network native ads: SDK start-up, a default Facebook AdSpec, and
 * three loaders. loadNativeAd starts a load and returns the ad object at once. It reports the
 * outcome through an optional callback and leaves rendering to the caller. The other two load into
 * a FrameLayout and, only on success, replace its children with an SDK-rendered template of fixed
 * height; failures are just logged.
 */
package tech.cytetec.ad_facade.facebook;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.core.util.Consumer;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

import tech.cytetec.ad_facade.spec.AdNetwork;
import tech.cytetec.ad_facade.spec.AdSpec;

public class FacebookNativeAds {
    public static void initialize(Context context) {
        AudienceNetworkAds.initialize(context);
    }

    /**
     * Returns a Facebook spec with a fixed placement ID string and the default sample percentage
     * of 100.
     */
    public static AdSpec createDefaultSpec() {
        return new AdSpec()
                        .setNetwork(AdNetwork.FACEBOOK)
                        .setPlacementId("YOUR_PLACEMENT_ID");
    }

    /**
     * The returned NativeAd is not yet loaded, so wait for the callback with true before rendering
     * it. A null callback is allowed, and the outcome is then seen only in the log on failure.
     */
    public static NativeAd loadNativeAd(Context context, String placementId, Consumer<Boolean> callback) {
        NativeAd nativeAd = new NativeAd(context, placementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The callback gets false after the error is logged; the message itself is not
                // passed on.
                Log.w("Abr/Facebook", "failed to load native ad: " + adError.getErrorMessage());
                if (callback != null) {
                    callback.accept(false);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (callback != null) {
                    callback.accept(true);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        nativeAd.loadAd();

        return nativeAd;
    }

    public static void loadNative300Ad(String placementId, FrameLayout container) {
        // Declared final so the listener can capture it and render it once loaded.
        final com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(container.getContext(), placementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.w("Abr/Facebook", "native 300 load failed: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Old content is removed only on success, so a failed load leaves whatever the
                // container showed before.
                container.removeAllViews();
                container.addView(NativeAdView.render(container.getContext(), nativeAd, NativeAdView.Type.HEIGHT_300));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    public static void loadNativeBanner120Ad(String placementId, final FrameLayout container) {
        // Delegates with the 120-high native banner template.
        loadNativeBannerAd(placementId, container, NativeBannerAdView.Type.HEIGHT_120);
    }

    /**
     * Same pattern as loadNative300Ad, but with a NativeBannerAd and a caller-chosen template
     * type.
     */
    private static void loadNativeBannerAd(String placementId, final FrameLayout container, final NativeBannerAdView.Type type) {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(container.getContext(), placementId);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.w("Abr/Facebook", "native banner load failed: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                container.removeAllViews();
                container.addView(NativeBannerAdView.render(container.getContext(), nativeBannerAd, type));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        nativeBannerAd.loadAd();
    }
}
