/*
 * Connects NativeAdViewHolder's six fields to views in the given root: the root layout, media
 * view, title, AdChoices container, advertiser text and call-to-action button. Each lookup fails
 * if the view is missing or has another type. unbind nulls all six and may run once.
 */
package video.player.bestvideostreamer.ui.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.MediaView;

import video.player.bestvideostreamer.R;

public class NativeAdViewHolder_ViewBinding implements Unbinder {
  private NativeAdViewHolder target;

  public NativeAdViewHolder_ViewBinding(NativeAdViewHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.cl_list_native_root, "field 'root'", ConstraintLayout.class);
    target.mediaView = Utils.findRequiredViewAsType(source, R.id.mv_list_native_media_view, "field 'mediaView'", MediaView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_list_native_title, "field 'title'", TextView.class);
    target.adChoicesContainer = Utils.findRequiredViewAsType(source, R.id.fl_list_native_ad_choices_container, "field 'adChoicesContainer'", FrameLayout.class);
    target.advertiser = Utils.findRequiredViewAsType(source, R.id.tv_list_native_advertiser, "field 'advertiser'", TextView.class);
    target.cta = Utils.findRequiredViewAsType(source, R.id.bt_list_native_cta, "field 'cta'", Button.class);
  }

  @Override
  public void unbind() {
    NativeAdViewHolder target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.mediaView = null;
    target.title = null;
    target.adChoicesContainer = null;
    target.advertiser = null;
    target.cta = null;
  }
}
