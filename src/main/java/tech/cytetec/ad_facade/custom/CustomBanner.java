/*
 * Adapts the custom_ads banner view to Banner. The placement ID is split into a click link and an
 * image URL, and the view is built with a listener that forwards load and failure to the inherited
 * callbacks. Loading starts in the constructor.
 */
package tech.cytetec.ad_facade.custom;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import tech.cytetec.ad_facade.Banner;
import tech.cytetec.ad_facade.spec.AdSpec;
import tech.cytetec.custom_ads.CustomAdListener;

public class CustomBanner extends Banner {

    /**
     * Fully qualified because it shares this class's simple name.
     */
    private tech.cytetec.custom_ads.CustomBanner banner;

    public CustomBanner(Activity activity, AdSpec adSpec, ViewGroup adContainer) {
        super(activity, adSpec, adContainer);

        // split must return at least two elements, or reading parts[1] throws.
        String[] parts = CustomAdParams.split(adSpec.getPlacementId());
        banner = new tech.cytetec.custom_ads.CustomBanner(activity)
                .setLink(parts[0])
                .setImageUrl(parts[1])
                .setListener(new CustomAdListener() {
                    @Override
                    public void onLoaded() {
                        CustomBanner.this.onLoaded();
                    }

                    @Override
                    public void onFailed() {
                        // The custom listener gives no reason, so failure is reported with a null
                        // message.
                        CustomBanner.this.onFailed(null);
                    }

                    @Override
                    public void onDismissed() {
                    }
                });
        banner.load();
    }

    @Override
    protected View createView() {
        return banner;
    }

    @Override
    public void clearViews() {
        super.clearViews();
        banner.cancel();
    }

    @Override
    protected boolean shouldShow() {
        return false;
    }
}
