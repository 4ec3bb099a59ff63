/*
 * Wraps an AppLovin banner view as a Banner. The constructor builds the view and starts loading at
 * once, and the load listener passes success or the numeric error code to the inherited callbacks.
 */
package tech.cytetec.ad_facade.applovin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;

import tech.cytetec.ad_facade.Banner;
import tech.cytetec.ad_facade.spec.AdSpec;

public class AppLovinBanner extends Banner {
    private AppLovinAdView adView;

    public AppLovinBanner(Activity activity, AdSpec adSpec, ViewGroup adContainer) {
        super(activity, adSpec, adContainer);

        adView = new AppLovinAdView(AppLovinAdSize.BANNER, activity);
        adView.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                onLoaded();
            }

            @Override
            public void failedToReceiveAd(int i) {
                // The SDK's integer error code becomes the failure message, e.g. code -1 is
                // reported as "-1".
                onFailed(""+i);
            }
        });
        adView.loadNextAd();
    }

    @Override
    public View createView() {
        return adView;
    }

    @Override
    public void clearViews() {
        // The null check makes a repeat call a no-op; afterwards createView returns null.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
