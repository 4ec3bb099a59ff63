// Stand-in for the AppLovin SDK's AppLovinAdService: a load answers filled on the main thread.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
    AppLovinAdService() {
    }

    /**
     * Every load succeeds here; AppLovin's can fail through failedToReceiveAd.
     */
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.adReceived(new AppLovinAd() {
        }));
    }
}
