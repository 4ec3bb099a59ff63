/*
 * Shows online video search results between banner ads, with an optional native ad. onCreate reads
 * the query from an ACTION_SEARCH intent and hands it to the loader, whose adapter fills the list.
 * It also observes the view model's favorite and playlist id lists and passes each new list to
 * that adapter. Four banners and the native ad are created at startup and kept in fields, so
 * onDestroy can release them.
 */
package video.player.bestvideostreamer.ui;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.LinkedList;
import java.util.List;

import tech.cytetec.ad_facade.Banner;
import tech.cytetec.ad_facade.admob.AdmobAds;
import tech.cytetec.common.OakUtils;

import video.player.bestvideostreamer.R;
import video.player.bestvideostreamer.ads.AdPlacements;
import video.player.bestvideostreamer.ui.online.OnlineVideoAdapter;
import video.player.bestvideostreamer.ui.online.OnlineVideoLoader;

public class SearchActivity extends OverlayPermissionActivity {

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.rv_search) RecyclerView rvVideos;
  @BindView(R.id.fl_search_top1_banner_container) FrameLayout flTop1BannerContainer;
  @BindView(R.id.fl_search_top2_banner_container) FrameLayout flTop2BannerContainer;
  @BindView(R.id.fl_search_bottom1_banner_container) FrameLayout flBottom1BannerContainer;
  @BindView(R.id.fl_search_bottom2_banner_container) FrameLayout flBottom2BannerContainer;
  @BindView(R.id.un_slim) UnifiedNativeAdView unSlim;
  @BindView(R.id.mv_slim_media_view) MediaView mvSlimMedia;
  @BindView(R.id.iv_slim_icon) ImageView ivSlimIcon;
  @BindView(R.id.tv_slim_title) AppCompatTextView tvSlimTitle;
  @BindView(R.id.tv_slim_cta) TextView tvSlimCta;

  /**
   * Supplies the list's adapter and runs the search; the adapter it returns must be an
   * OnlineVideoAdapter for the casts below.
   */
  private OnlineVideoLoader searchController;
  private SearchViewModel viewModel;
  private List<Banner> banners;
  private String query = null;
  private UnifiedNativeAd nativeAd = null;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search);
    ButterKnife.bind(this);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    Intent intent = getIntent();
    // Any other action leaves query null, so no search runs and the toolbar title is left
    // unchanged.
    if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
      query = intent.getStringExtra(SearchManager.QUERY);
    }
    searchController = new OnlineVideoLoader(this, this);
    rvVideos.setAdapter(searchController.getAdapter());
    rvVideos.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

    viewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
    viewModel.getFavoriteIds().observe(this, this::onFavoriteIdsChanged);
    viewModel.getPlaylistIds().observe(this, this::onPlaylistIdsChanged);

    if (query != null) {
      // For example, a query of cats gives the title Results for 'cats'.
      getSupportActionBar().setTitle(String.format("Results for '%s'", query));
      searchController.search(query);
    }

    // The order of adding does not matter to onDestroy, which clears every banner in the list.
    banners = new LinkedList<>();
    banners.add(AdPlacements.getTop1Banner(this, flTop1BannerContainer));
    banners.add(AdPlacements.getTop2Banner(this, flTop2BannerContainer));
    banners.add(AdPlacements.getBottom1Banner(this, flBottom1BannerContainer));
    banners.add(AdPlacements.getBottom2Banner(this, flBottom2BannerContainer));

    // With no slim placement id no native ad is requested, and bindNativeAd is never called.
    String slimPlacementId = AdPlacements.getSlimPlacementId(this);
    if (slimPlacementId != null) {
      AdmobAds.loadNativeAd(this, slimPlacementId, this::bindNativeAd);
    }
  }

  /**
   * Each new id list replaces the adapter's previous one rather than being merged into it.
   */
  private void onFavoriteIdsChanged(List<String> ids) {
    ((OnlineVideoAdapter) rvVideos.getAdapter()).setFavoriteIds(ids);
  }

  private void onPlaylistIdsChanged(List<String> ids) {
    ((OnlineVideoAdapter) rvVideos.getAdapter()).setPlaylistIds(ids);
  }

  private void bindNativeAd(UnifiedNativeAd unifiedNativeAd) {
    // An ad that arrives after onDestroy is destroyed at once.
    if (isDestroyed()) {
      unifiedNativeAd.destroy();
      return;
    }
    unSlim.setVisibility(View.VISIBLE);
    // Registered before the ad is attached to the view, so it sees the child views the media view
    // adds afterwards.
    mvSlimMedia.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
      @Override public void onChildViewAdded(View parent, View child) {
        // An image child keeps its aspect ratio through adjusted bounds. Any other child resizes
        // the media view only when the ad has video content.
        if (child instanceof ImageView) {
          ((ImageView) child).setAdjustViewBounds(true);
        } else {
          if (unifiedNativeAd.getVideoController().hasVideoContent()) {
            float aspectRatio = unifiedNativeAd.getVideoController().getAspectRatio();

            // scale the media width to the video's aspect ratio at a 50dp height
            int w = OakUtils.dpToPx(SearchActivity.this, (int) (aspectRatio * 50.0F));
            ViewGroup.LayoutParams lp = mvSlimMedia.getLayoutParams();
            lp.width = w;
            mvSlimMedia.setLayoutParams(lp);
          }
        }
      }

      @Override public void onChildViewRemoved(View parent, View child) {

      }
    });

    // With images, the media view is shown. Without images, the icon is shown if there is one.
    // With neither, both are hidden, leaving only the headline and the call to action.
    if (unifiedNativeAd.getImages() == null || unifiedNativeAd.getImages().isEmpty()) {
      if (unifiedNativeAd.getIcon() != null) {
        ivSlimIcon.setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
        unSlim.setIconView(ivSlimIcon);
        ivSlimIcon.setVisibility(View.VISIBLE);
        mvSlimMedia.setVisibility(View.GONE);
      } else {
        ivSlimIcon.setVisibility(View.GONE);
        mvSlimMedia.setVisibility(View.GONE);
      }
    } else {
      ivSlimIcon.setVisibility(View.GONE);
      mvSlimMedia.setVisibility(View.VISIBLE);
      unSlim.setMediaView(mvSlimMedia);
    }

    tvSlimTitle.setText(unifiedNativeAd.getHeadline());
    unSlim.setHeadlineView(tvSlimTitle);

    tvSlimCta.setText(unifiedNativeAd.getCallToAction());
    unSlim.setCallToActionView(tvSlimCta);

    // Each asset view is registered before this call, which attaches the ad to the view.
    unSlim.setNativeAd(unifiedNativeAd);
    // Kept only for an ad that was actually shown, so onDestroy destroys that one.
    nativeAd = unifiedNativeAd;
  }

  @Override protected View getSnackbarAnchor() {
    return rvVideos;
  }

  /**
   * The up arrow enabled in onCreate simply finishes this screen.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * nativeAd is still null when no placement id was found or no ad has arrived yet, hence the
   * check.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    for (Banner banner : banners) {
      banner.clearViews();
    }
    banners.clear();
    if (nativeAd != null) {
      nativeAd.destroy();
    }
  }
}
