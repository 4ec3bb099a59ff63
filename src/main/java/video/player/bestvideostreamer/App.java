/*
 * Starts analytics, crash reporting, install tracking and push notifications in onCreate, which
 * the platform runs once per process before any activity. It then hands the AdSpecFactory class to
 * FacadeConfig with a false flag, so the ad setup happens after the other SDKs are running.
 */
package video.player.bestvideostreamer;

import android.app.Application;

import com.bugsnag.android.Bugsnag;
import com.flurry.android.FlurryAgent;
import com.kochava.base.Tracker;
import com.onesignal.OneSignal;

import tech.cytetec.ad_facade.FacadeConfig;
import video.player.bestvideostreamer.ads.AdSpecFactory;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        new FlurryAgent.Builder()
                .withLogEnabled(false)
                .build(this, getString(R.string.flurry_api_key));

        Bugsnag.init(this);

        Tracker.configure(new Tracker.Configuration(getApplicationContext())
                .setAppGuid(getString(R.string.kochava_app_guid))
        );

        // Notifications that arrive while the app is in the foreground are shown as regular
        // notifications, and the device is unsubscribed when the user turns notifications off.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        FacadeConfig.setDebugConfig(this, AdSpecFactory.class, false);
    }
}
