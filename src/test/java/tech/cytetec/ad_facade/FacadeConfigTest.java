/*
 * Robolectric tests of how FacadeConfig turns Remote Config keys into ad specs and ad objects. The
 * static remoteConfig helper, shared with the other ad tests, installs key-value pairs as Remote
 * Config defaults, so the config reads them without a fetch. The tests cover parsing of the type,
 * unit id, extra, probability and enabled keys; the choice between the debug and remote configs;
 * and the banner class built for each network.
 */
package tech.cytetec.ad_facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tech.cytetec.ad_facade.admob.AdmobBanner;
import tech.cytetec.ad_facade.applovin.AppLovinBanner;
import tech.cytetec.ad_facade.facebook.FacebookBanner;
import tech.cytetec.ad_facade.spec.AdNetwork;
import tech.cytetec.ad_facade.spec.AdSpec;
import video.player.bestvideostreamer.ads.AdSpecFactory;

@RunWith(RobolectricTestRunner.class)
public class FacadeConfigTest {

    /**
     * Arguments alternate key and value, and an odd count makes the last keyValues[i + 1] throw
     * ArrayIndexOutOfBoundsException. The tests name keys kind_location_field, with a slot number
     * after the location for interstitials.
     */
    public static void remoteConfig(String... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        // Defaults are what the getters return when no fetched values have been activated.
        FirebaseRemoteConfig.getInstance().setDefaults(map);
    }

    @Test
    public void remoteConfigBuildsSpecsFromKeys() {
        remoteConfig(
                "banner_top_type", " appLovin ", "banner_top_unit_id", "unit-1",
                "banner_top_extra", "large", "banner_top_probability", "150",
                "interstitial_go_1_type", "admob", "interstitial_go_1_probability", "-5",
                "interstitial_go_2_type", "facebook",
                "interstitial_go_4_type", "custom",
                "native_list_type", "facebook", "native_list_enabled", "false",
                "banner_bad_type", "nope");
        RemoteFacadeConfig config = new RemoteFacadeConfig();

        AdSpec banner = config.getBannerSpec("top");
        // The type " appLovin " is trimmed and matched regardless of case.
        assertSame(AdNetwork.APPLOVIN, banner.getNetwork());
        assertEquals("unit-1", banner.getPlacementId());
        assertEquals("large", banner.getExtra());
        // Probability 150 is clamped to 100.
        assertEquals(100, banner.getSamplePercent());

        List<AdSpec> specs = config.getInterstitialSpecs("go");
        // Only slots 1 and 2 become specs: slot 3 has no type, and slot 4, after that gap, is left
        // out.
        assertEquals(2, specs.size());
        assertSame(AdNetwork.ADMOB, specs.get(0).getNetwork());
        // Probability -5 is clamped to 0, and slot 2, which has no probability, defaults to 100.
        assertEquals(0, specs.get(0).getSamplePercent());
        assertSame(AdNetwork.FACEBOOK, specs.get(1).getNetwork());
        assertEquals(100, specs.get(1).getSamplePercent());

        // native_list_enabled false yields no spec, and so does a location with no keys; an
        // unknown type name throws IllegalArgumentException.
        assertNull(config.getNativeSpec("list"));
        assertNull(config.getBannerSpec("none"));
        assertThrows(IllegalArgumentException.class, () -> config.getBannerSpec("bad"));
    }

    @Test
    public void getInstancePicksDebugClassOnlyInDebugMode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With debug mode on, getInstance builds the given class.
        FacadeConfig.setDebugConfig(activity, AdSpecFactory.class, true);
        assertTrue(FacadeConfig.getInstance(activity) instanceof AdSpecFactory);
        // RemoteFacadeConfig has no public constructor, so it cannot serve as a debug class.
        FacadeConfig.setDebugConfig(activity, RemoteFacadeConfig.class, true);
        // A class it cannot build falls back to EmptyAdSpecSource instead of throwing.
        assertTrue(FacadeConfig.getInstance(activity) instanceof EmptyAdSpecSource);
        FacadeConfig.setDebugConfig(activity, AdSpecFactory.class, false);
        // With debug mode off, the class argument is ignored and the remote config is used.
        assertTrue(FacadeConfig.getInstance(activity) instanceof RemoteFacadeConfig);
    }

    @Test
    public void createBannerBuildsTheNetworksBanner() {
        // The extra "Large" selects the AdMob banner's size, checked below as AdSize.LARGE_BANNER.
        remoteConfig("banner_a_type", "admob", "banner_a_extra", "Large",
                "banner_f_type", "facebook", "banner_l_type", "applovin");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FacadeConfig config = FacadeConfig.getInstance(activity);
        FrameLayout container = new FrameLayout(activity);

        Banner banner = config.createBanner(activity, "a", container);
        assertTrue(banner instanceof AdmobBanner);
        // The looper is idled before the container is checked, so work posted by the banner has
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertSame(AdSize.LARGE_BANNER, ((AdView) container.getChildAt(0)).getAdSize());

        assertTrue(config.createBanner(activity, "f", new FrameLayout(activity)) instanceof FacebookBanner);
        assertTrue(config.createBanner(activity, "l", new FrameLayout(activity)) instanceof AppLovinBanner);

        // The same container is reused: a location with no keys gives a DummyBanner, which hides
        // the container and removes the AdView added above.
        Banner none = config.createBanner(activity, "missing", container);
        assertTrue(none instanceof DummyBanner);
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }
}
