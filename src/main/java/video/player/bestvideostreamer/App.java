package video.player.bestvideostreamer;

import android.app.Application;

import com.bugsnag.android.g;
import com.flurry.a.b_2;
import com.kochava.base.Tracker;
import com.onesignal.ak;

import tech.cytetec.ad_facade.FacadeConfig;
import video.player.bestvideostreamer.ads.AdSpecFactory;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        new b_2.a_2()
                .a(false)
                .a(this, getString(R.string.flurry_api_key));

        g.a(this);

        Tracker.configure(new Tracker.Configuration(getApplicationContext())
                .setAppGuid(getString(R.string.kochava_app_guid))
        );

        ak.b(this)
                .a(ak.l.Notification)
                .a(true)
                .a();

        // Registers AdSpecFactory, whose overrides map each location name that AdPlacements passes
        // through FacadeConfig.getInstance to its ad specs.
        FacadeConfig.setDebugConfig(this, AdSpecFactory.class, false);
    }
}
