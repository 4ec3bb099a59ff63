/*
 * Banner that reports a failure from its constructor, which hides and empties its container, and
 * keeps a blank wrap-content view for createView.
 */
package tech.cytetec.ad_facade;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import tech.cytetec.ad_facade.spec.AdSpec;

/**
 * Placeholder banner that always reports a load failure.
 */
public class DummyBanner extends Banner {
    View view;

    protected DummyBanner(Activity activity, AdSpec spec, ViewGroup container) {
        super(activity, spec, container);
        view = new View(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs during construction, so the container is already hidden when AdBuilder receives
        // this banner.
        onFailed("dummy fail");
    }

    @Override
    protected View createView() {
        return view;
    }
}
