/*
 * Connects TutorialActivity's annotated fields to the views of its layout and releases them again.
 * The two-argument constructor looks up each id with findRequiredViewAsType, which fails if a view
 * is missing or has another type. unbind nulls every field and can run only once per binding.
 */
package video.player.bestvideostreamer.ui.tutorial;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import video.player.bestvideostreamer.R;

public class TutorialActivity_ViewBinding implements Unbinder {
  private TutorialActivity target;

  public TutorialActivity_ViewBinding(TutorialActivity target) {
    // Searches the window's decor view, so setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  public TutorialActivity_ViewBinding(TutorialActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_tutorial, "field 'viewPager'", ViewPager.class);
    target.springDotsIndicator = Utils.findRequiredViewAsType(source, R.id.sdi_tutorial_indicator, "field 'springDotsIndicator'", SpringDotsIndicator.class);
    target.flBannerContainer = Utils.findRequiredViewAsType(source, R.id.fl_tutorial_banner_container, "field 'flBannerContainer'", FrameLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.tutorial_ad_view, "field 'adView'", UnifiedNativeAdView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tutorial_ad_title, "field 'tvTitle'", TextView.class);
    target.mediaView = Utils.findRequiredViewAsType(source, R.id.mv_tutorial_ad_media, "field 'mediaView'", MediaView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_tutorial_ad_price, "field 'tvPrice'", TextView.class);
    target.btCta = Utils.findRequiredViewAsType(source, R.id.bt_tutorial_ad_cta, "field 'btCta'", Button.class);
  }

  @Override
  public void unbind() {
    TutorialActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are, so any later unbind call fails at the check
    // above.
    this.target = null;

    target.viewPager = null;
    target.springDotsIndicator = null;
    target.flBannerContainer = null;
    target.adView = null;
    target.tvTitle = null;
    target.mediaView = null;
    target.tvPrice = null;
    target.btCta = null;
  }
}
