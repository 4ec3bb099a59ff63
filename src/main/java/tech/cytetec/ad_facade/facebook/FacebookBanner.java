/*
 * Adapts an Audience Network AdView to Banner. The constructor creates a 50-high banner for the
 * spec's placement ID, forwards load success and the SDK's error message to the inherited
 * callbacks, and starts loading at once.
 */
package tech.cytetec.ad_facade.facebook;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import tech.cytetec.ad_facade.Banner;
import tech.cytetec.ad_facade.spec.AdSpec;

public class FacebookBanner extends Banner {

    private AdView adView;

    public FacebookBanner(Activity activity, AdSpec adSpec, ViewGroup adContainer) {
        super(activity, adSpec, adContainer);
        adView = new AdView(activity, adSpec.getPlacementId(), AdSize.BANNER_HEIGHT_50);
        // Clicks and impressions are not reported upward; only the load outcome is passed on.
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                onFailed(adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                onLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adView.loadAd();
    }

    @Override
    protected View createView() {
        return adView;
    }

    @Override
    public void clearViews() {
        // Destroying releases the SDK view; nulling it makes a second call a no-op and leaves
        // createView returning null.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
