/*
 * Connects SearchActivity's view fields to the views in its layout and disconnects them again. The
 * constructor looks up every view by id under a root view and stores it in the matching field of
 * the activity. unbind sets each of those fields to null and can be called only once.
 */
package video.player.bestvideostreamer.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import video.player.bestvideostreamer.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the activity window's decor view as the root, so every id is searched in the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name appears in that error. So a layout change that drops or retypes any of
    // these views fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvVideos = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvVideos'", RecyclerView.class);
    target.flTop1BannerContainer = Utils.findRequiredViewAsType(source, R.id.fl_search_top1_banner_container, "field 'flTop1BannerContainer'", FrameLayout.class);
    target.flTop2BannerContainer = Utils.findRequiredViewAsType(source, R.id.fl_search_top2_banner_container, "field 'flTop2BannerContainer'", FrameLayout.class);
    target.flBottom1BannerContainer = Utils.findRequiredViewAsType(source, R.id.fl_search_bottom1_banner_container, "field 'flBottom1BannerContainer'", FrameLayout.class);
    target.flBottom2BannerContainer = Utils.findRequiredViewAsType(source, R.id.fl_search_bottom2_banner_container, "field 'flBottom2BannerContainer'", FrameLayout.class);
    target.unSlim = Utils.findRequiredViewAsType(source, R.id.un_slim, "field 'unSlim'", UnifiedNativeAdView.class);
    target.mvSlimMedia = Utils.findRequiredViewAsType(source, R.id.mv_slim_media_view, "field 'mvSlimMedia'", MediaView.class);
    target.ivSlimIcon = Utils.findRequiredViewAsType(source, R.id.iv_slim_icon, "field 'ivSlimIcon'", ImageView.class);
    target.tvSlimTitle = Utils.findRequiredViewAsType(source, R.id.tv_slim_title, "field 'tvSlimTitle'", AppCompatTextView.class);
    target.tvSlimCta = Utils.findRequiredViewAsType(source, R.id.tv_slim_cta, "field 'tvSlimCta'", TextView.class);
  }

  @Override public void unbind() {
    SearchActivity target = this.target;
    // The target is cleared first, so a second unbind reaches this check and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so any use of these fields
    // after unbind gets null.
    target.toolbar = null;
    target.rvVideos = null;
    target.flTop1BannerContainer = null;
    target.flTop2BannerContainer = null;
    target.flBottom1BannerContainer = null;
    target.flBottom2BannerContainer = null;
    target.unSlim = null;
    target.mvSlimMedia = null;
    target.ivSlimIcon = null;
    target.tvSlimTitle = null;
    target.tvSlimCta = null;
  }
}
