/*
 * Adapts the custom_ads Interstitial to InterstitialAd. The constructor splits the placement ID
 * into link and image URL and wires load, failure and dismissal through to the inherited
 * callbacks. Unlike the banner it does not load itself; doLoad and doShow just delegate.
 */
package tech.cytetec.ad_facade.custom;

import android.app.Activity;

import tech.cytetec.ad_facade.InterstitialAd;
import tech.cytetec.ad_facade.spec.AdSpec;
import tech.cytetec.custom_ads.CustomAdListener;
import tech.cytetec.custom_ads.Interstitial;

public class CustomInterstitialAd extends InterstitialAd {

    private Interstitial interstitial;

    public CustomInterstitialAd(Activity activity, AdSpec adSpec) {
        super(activity, adSpec);
        // Same split as CustomBanner: parts[0] is the link and parts[1] the image URL, so at least
        // two parts are required.
        String[] parts = CustomAdParams.split(adSpec.getPlacementId());
        interstitial = new Interstitial(activity)
                .setLink(parts[0])
                .setImageUrl(parts[1])
                .setListener(new CustomAdListener() {
                    @Override
                    public void onLoaded() {
                        CustomInterstitialAd.this.onLoaded();
                    }

                    @Override
                    public void onFailed() {
                        CustomInterstitialAd.this.onFailed(null);
                    }

                    @Override
                    public void onDismissed() {
                        CustomInterstitialAd.this.onDismissed();
                    }
                });
    }

    @Override
    protected void doLoad() {
        interstitial.load();
    }

    @Override
    protected void doShow() {
        interstitial.show();
    }
}
