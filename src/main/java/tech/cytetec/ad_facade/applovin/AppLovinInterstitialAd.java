/*
 * Adapts AppLovin interstitials to InterstitialAd. The constructor builds one display dialog,
 * doLoad asks the SDK ad service for an interstitial-size ad and keeps it in loadedAd, and doShow
 * renders that stored ad through the dialog. Load results and the dialog's hidden event go to the
 * inherited onLoaded, onFailed and onDismissed callbacks.
 */
package tech.cytetec.ad_facade.applovin;

import android.app.Activity;

import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import tech.cytetec.ad_facade.InterstitialAd;
import tech.cytetec.ad_facade.spec.AdSpec;

public class AppLovinInterstitialAd extends InterstitialAd {

    private AppLovinInterstitialAdDialog dialog;
    /**
     * Null until a load succeeds; each success overwrites it, so doShow renders the most recent ad
     * received.
     */
    private AppLovinAd loadedAd = null;

    public AppLovinInterstitialAd(Activity activity, AdSpec spec) {
        super(activity, spec);
        createDialog();
    }

    private void createDialog() {
        dialog = com.applovin.adview.AppLovinInterstitialAd
                .create(AppLovinSdk.getInstance(activity), activity);
        dialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                // Only hiding is forwarded; the displayed event is ignored.
                onDismissed();
            }
        });
    }

    @Override
    protected void doLoad() {
        AppLovinSdk.getInstance(activity).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd appLovinAd) {
                        loadedAd = appLovinAd;
                        onLoaded();
                    }

                    @Override
                    public void failedToReceiveAd(int i) {
                        onFailed(""+i);
                    }
                });
    }

    @Override
    protected void doShow() {
        dialog.showAndRender(loadedAd);
    }
}
