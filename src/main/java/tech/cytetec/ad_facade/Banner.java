/*
 * Base for network banners that fill a given container. Subclasses build the view and call
 * onLoaded to put it in the container and show it, or onFailed to hide and empty the container.
 */
package tech.cytetec.ad_facade;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import tech.cytetec.ad_facade.spec.AdSpec;

public abstract class Banner {
    protected final Activity activity;
    protected final AdSpec spec;
    protected final ViewGroup container;

    protected Banner(Activity activity, AdSpec spec, ViewGroup container) {
        this.activity = activity;
        this.spec = spec;
        this.container = container;
    }

    public void clearViews() {
        container.removeAllViews();
    }

    protected void onLoaded() {
        Log.d("Abr/FacadeBanner", spec.getNetwork().toString() +  " loaded.");
        container.removeAllViews();
        container.addView(createView());
        container.setVisibility(View.VISIBLE);
    }

    protected void onFailed(String reason) {
        Log.w("Abr/FacadeBanner", spec.getNetwork().toString() + " failed: " +
                (reason == null ? "unknown" : reason));
        container.setVisibility(View.GONE);
        clearViews();
    }

    protected abstract View createView();

    /**
     * AdBuilder checks this before sizing the banner's view; a subclass can return false to skip
     * that step.
     */
    protected boolean shouldShow() {
        return true;
    }

}
