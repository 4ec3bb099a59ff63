/*
 * Static helpers around the Google Mobile Ads SDK. They start the SDK with an app ID and load a
 * native ad that is handed to a callback. They also build three ready-made AdMob specs, one each
 * for banner, interstitial and native, each with a fixed unit ID and no extra.
 */
package tech.cytetec.ad_facade.admob;

import android.content.Context;
import android.util.Log;

import androidx.core.util.Consumer;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import tech.cytetec.ad_facade.spec.AdNetwork;
import tech.cytetec.ad_facade.spec.AdSpec;

public class AdmobAds {
  public static void initialize(Context ctx, String aid) {
    MobileAds.initialize(ctx, aid);
  }

  /**
   * The callback runs only when an ad loads. On failure the error code is only logged, so the
   * caller is never told and the callback never runs.
   */
  public static void loadNativeAd(
      Context ctx,
      String unitId,
      final Consumer<UnifiedNativeAd> callback) {
    // Each call builds a new AdLoader and request; nothing is cached between calls.
    new AdLoader.Builder(ctx, unitId)
        .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
          @Override
          public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
            callback.accept(unifiedNativeAd);
          }
        })
        .withAdListener(new AdListener() {
          @Override
          public void onAdFailedToLoad(int errorCode) {
            Log.w("Abr/Admob", "failed to load native ad: " + errorCode);
          }
        })
        .build()
        .loadAd(new AdRequest.Builder().build());
  }

  /**
   * This spec has no extra set, so an AdmobBanner built from it falls back to SMART_BANNER.
   */
  public static AdSpec bannerSpec() {
    return new AdSpec()
        .setNetwork(AdNetwork.ADMOB)
        .setPlacementId("ca-app-pub-3940256099942544/6300978111");
  }

  public static AdSpec interstitialSpec() {
    return new AdSpec()
        .setNetwork(AdNetwork.ADMOB)
        .setPlacementId("ca-app-pub-3940256099942544/1033173712");
  }

  public static AdSpec nativeSpec() {
    return new AdSpec()
        .setNetwork(AdNetwork.ADMOB)
        .setPlacementId("ca-app-pub-3940256099942544/2247696110");
  }
}
