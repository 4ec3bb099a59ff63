/*
 * An InterstitialAd backed by the AdMob interstitial. Unlike the banner, it waits for doLoad
 * before requesting an ad. The SDK's load, failure and close events map to onLoaded, onFailed and
 * onDismissed.
 */
package tech.cytetec.ad_facade.admob;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import tech.cytetec.ad_facade.InterstitialAd;
import tech.cytetec.ad_facade.spec.AdSpec;

public class AdmobInterstitialAd extends InterstitialAd {

  private com.google.android.gms.ads.InterstitialAd ad;

  public AdmobInterstitialAd(Activity ctx, AdSpec spec) {
    super(ctx, spec);

    ad = new com.google.android.gms.ads.InterstitialAd(ctx);
    ad.setAdUnitId(spec.getPlacementId());
    ad.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        onLoaded();
      }

      @Override
      public void onAdFailedToLoad(int errorCode) {
        onFailed("" + errorCode);
      }

      @Override
      public void onAdClosed() {
        onDismissed();
      }
    });
  }

  @Override
  protected void doLoad() {
    ad.loadAd(new AdRequest.Builder().build());
  }

  @Override
  protected void doShow() {
    // Calling show before a load finishes does not throw. It logs a warning and reports
    // onDismissed, so the caller carries on as if the ad had been closed.
    if (ad.isLoaded()) {
      ad.show();
    } else {
      Log.w(AdmobInterstitialAd.class.getSimpleName(), "_show() called but not loaded.");
      onDismissed();
    }
  }
}
