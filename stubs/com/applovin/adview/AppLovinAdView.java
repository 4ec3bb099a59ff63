// Stand-in for the AppLovin SDK's banner AppLovinAdView: a plain empty view; a load answers filled
// on the main thread.
package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdView extends FrameLayout {
    private final AppLovinAdSize size;
    private AppLovinAdLoadListener listener;

    public AppLovinAdView(AppLovinAdSize size, Context context) {
        super(context);
        this.size = size;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Every load here gets an ad, through the shared ad service; AppLovin's can also report a
     * failure.
     */
    public void loadNextAd() {
        if (listener != null) {
            AppLovinSdk.getInstance(getContext()).getAdService().loadNextAd(size, listener);
        }
    }

    public void destroy() {
        listener = null;
    }
}
