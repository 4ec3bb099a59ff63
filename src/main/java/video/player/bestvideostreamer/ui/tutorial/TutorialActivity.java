/*
 * Shows a three-page tutorial pager with a rotating page transition and a dot indicator, and loads
 * ads alongside it. onCreate binds the views, sets up the ads, then attaches the adapter, the
 * transformer and a page listener; selecting the page at index 2 fires the interstitial, which was
 * built with a 13-second timeout and given MainActivity through setActivityClassAndFinish. A
 * banner is placed in its container; only when no banner is returned does the code request an
 * AdMob native ad, which populateNativeAd fills into the bound native ad view. onDestroy clears
 * the banner's views when a banner exists.
 */
package video.player.bestvideostreamer.ui.tutorial;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import tech.cytetec.ad_facade.AdBomb;
import tech.cytetec.ad_facade.Banner;
import tech.cytetec.ad_facade.admob.AdmobAds;

import video.player.bestvideostreamer.R;
import video.player.bestvideostreamer.ads.AdPlacements;
import video.player.bestvideostreamer.ui.MainActivity;

public class TutorialActivity extends AppCompatActivity {

    @BindView(R.id.vp_tutorial)
    ViewPager viewPager;

    @BindView(R.id.sdi_tutorial_indicator)
    SpringDotsIndicator springDotsIndicator;

    @BindView(R.id.fl_tutorial_banner_container)
    FrameLayout flBannerContainer;

    @BindView(R.id.tutorial_ad_view)
    UnifiedNativeAdView adView;

    @BindView(R.id.tv_tutorial_ad_title)
    TextView tvTitle;

    @BindView(R.id.mv_tutorial_ad_media)
    MediaView mediaView;

    @BindView(R.id.tv_tutorial_ad_price)
    TextView tvPrice;

    @BindView(R.id.bt_tutorial_ad_cta)
    Button btCta;

    private TutorialPagerAdapter pagerAdapter;

    private AdBomb interstitialAd;

    private Banner banner;

    /**
     * Set by the first non-null native ad, so any later callback to populateNativeAd leaves the
     * shown ad in place.
     */
    private boolean adLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        // Binding has to come before setUpAds, because setUpAds passes flBannerContainer and the
        // ad callback later writes to the bound views; before this call those fields are null.
        ButterKnife.bind(this);
        // Ads are set up before the page listener is added, so interstitialAd is non-null whenever
        // onPageSelected runs.
        setUpAds();
        pagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // false keeps the normal page drawing order; the transformer only changes alpha, pivot and
        // Y rotation.
        viewPager.setPageTransformer(false, new RotatePageTransformer());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                // The last page is empty; reaching it shows the interstitial
                if (i == 2) {
                    // This runs on every selection of index 2, so swiping away and back fires the
                    // interstitial again.
                    interstitialAd.fire();
                }
            }
        });
        // Attached after setAdapter so the indicator can read the adapter's count of three pages.
        springDotsIndicator.setViewPager(viewPager);
    }

    private void setUpAds() {
        interstitialAd = AdPlacements.getTutorialAd(this)
                .setTimeoutSeconds(13).setActivityClassAndFinish(MainActivity.class)
                .load();
        banner = AdPlacements.getTutorialBanner(this, flBannerContainer);
        // A null banner selects the native fallback; a null placement id means no ad is requested
        // at all.
        if (banner == null) {
            String adCode = AdPlacements.getTutorialPlacementId(this);
            if (adCode != null) {
                AdmobAds.loadNativeAd(this, adCode, this::populateNativeAd);
            }
        }
    }

    /**
     * Returns without effect on a null ad or once one is shown; otherwise it sets each asset's
     * text, registers each asset view, and hands the ad to the ad view last.
     */
    public void populateNativeAd(UnifiedNativeAd unifiedNativeAd) {
        if (!adLoaded && unifiedNativeAd != null) {
            adView.setVisibility(View.VISIBLE);
            adLoaded = true;
            tvTitle.setText(unifiedNativeAd.getHeadline());
            adView.setHeadlineView(tvTitle);
            adView.setMediaView(mediaView);
            tvPrice.setText(unifiedNativeAd.getPrice());
            adView.setPriceView(tvPrice);
            btCta.setText(unifiedNativeAd.getCallToAction());
            adView.setCallToActionView(btCta);
            // setNativeAd comes after every asset view is registered, so the ad view knows its
            // headline, media, price and call-to-action views when the ad is attached.
            adView.setNativeAd(unifiedNativeAd);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // banner stays null when the native fallback was used or no banner was returned.
        if (banner != null) {
            banner.clearViews();
        }
    }
}
