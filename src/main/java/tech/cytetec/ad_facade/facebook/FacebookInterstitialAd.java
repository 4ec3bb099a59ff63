/*
 * Adapts an Audience Network interstitial to InterstitialAd. Its listener maps load, error message
 * and dismissal onto the inherited callbacks. doLoad and doShow delegate to the SDK object, and
 * onDone destroys it.
 */
package tech.cytetec.ad_facade.facebook;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import tech.cytetec.ad_facade.InterstitialAd;
import tech.cytetec.ad_facade.spec.AdSpec;

public class FacebookInterstitialAd extends InterstitialAd {

    private com.facebook.ads.InterstitialAd interstitial;

    public FacebookInterstitialAd(Activity activity, AdSpec adSpec) {
        super(activity, adSpec);
        // Built from the inherited adUnitId field rather than read from adSpec here.
        interstitial = new com.facebook.ads.InterstitialAd(activity, adUnitId);
        interstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                onDismissed();
            }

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
    }

    @Override
    protected void doLoad() {
        interstitial.loadAd();
    }

    @Override
    protected void doShow() {
        interstitial.show();
    }

    @Override
    public void onDone() {
        // The null check turns a repeat call into a no-op; once destroyed, the field stays null,
        // so loading or showing again needs a new instance.
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
    }
}
