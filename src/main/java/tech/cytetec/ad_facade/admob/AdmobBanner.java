/*
 * A Banner backed by an AdMob AdView. The constructor picks the size from the spec's extra and
 * sets the unit ID. It then starts loading at once, passing the result to Banner's onLoaded or
 * onFailed. createView returns that same AdView. clearViews destroys it and nulls the field, after
 * which createView returns null.
 */
package tech.cytetec.ad_facade.admob;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

import tech.cytetec.ad_facade.Banner;
import tech.cytetec.ad_facade.spec.AdSpec;

public class AdmobBanner extends Banner {

  private AdView adView;

  public AdmobBanner(Activity ctx, AdSpec spec, ViewGroup container) {
    super(ctx, spec, container);
    // The spec's extra selects the size. A null or unrecognized value keeps
    // SMART_BANNER.
    AdSize size = AdSize.SMART_BANNER;
    if (spec.getExtra() != null) {
      switch (spec.getExtra().toLowerCase(Locale.US)) {
        case "large":
          size = AdSize.LARGE_BANNER;
          break;
        case "small":
          size = AdSize.BANNER;
          break;
        case "medium_rectangle":
          size = AdSize.MEDIUM_RECTANGLE;
          break;
        case "smart":
          size = AdSize.SMART_BANNER;
          break;
      }
    }

    adView = new AdView(ctx);
    adView.setAdSize(size);
    adView.setAdUnitId(spec.getPlacementId());
    adView.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        onLoaded();
      }

      @Override
      public void onAdFailedToLoad(int errorCode) {
        // The numeric SDK error code is passed on as text, for example 3 becomes "3".
        onFailed("" + errorCode);
      }
    });
    // Loading starts in the constructor, so onLoaded or onFailed can fire before the view is
    // attached to the container.
    adView.loadAd(new AdRequest.Builder().build());
  }

  @Override
  protected View createView() {
    return adView;
  }

  @Override
  public void clearViews() {
    if (adView != null) {
      adView.destroy();
      adView = null;
    }
  }
}
