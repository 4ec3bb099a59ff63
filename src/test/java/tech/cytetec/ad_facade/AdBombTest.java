/*
 * Robolectric tests of the interstitial bomb built by FacadeConfig.createInterstitial, using the
 * OguryInterstitialAd test network, whose instances collect in a shared static list. Values set
 * through FacadeConfigTest.remoteConfig choose the network for each slot of a location. The tests
 * drive each ad's answers by hand and idle the main looper so posted work runs. The first test
 * checks load gating, show order and completion; the second checks the timeout, repeated loading
 * and cancel.
 */
package tech.cytetec.ad_facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.cytetec.ad_facade.FacadeConfigTest.remoteConfig;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import tech.cytetec.ad_facade.ogury.OguryInterstitialAd;

@RunWith(RobolectricTestRunner.class)
public class AdBombTest {
    /**
     * Alias of the static list every OguryInterstitialAd adds itself to; the list outlives each
     * test, so setUp clears it.
     */
    private final List<OguryInterstitialAd> ads = OguryInterstitialAd.made;
    /**
     * One-element arrays act as counters that the lambdas can increment.
     */
    private final int[] loaded = new int[1];
    private final int[] completed = new int[1];
    private Activity activity;

    @Before
    public void setUp() {
        ads.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds the bomb for a location, with callbacks that count loaded and completed events.
     */
    private AdBomb bomb(String location) {
        return FacadeConfig.getInstance(activity).createInterstitial(activity, location)
                .setOnLoadedCallback(() -> loaded[0]++)
                .setOnCompletedCallback(() -> completed[0]++);
    }

    @Test
    public void showsLoadedAdsOneAfterAnotherOnceFiredThenCompletes() {
        // Slot 4 has probability 0, so only slots 1 to 3 build ads, and three Ogury ads are made.
        remoteConfig("interstitial_go_1_type", "ogury", "interstitial_go_2_type", "ogury",
                "interstitial_go_3_type", "ogury",
                "interstitial_go_4_type", "ogury", "interstitial_go_4_probability", "0");
        AdBomb bomb = bomb("go").setActivityClassAndFinish(Activity.class).load();
        assertEquals(3, ads.size());
        shadowOf(Looper.getMainLooper()).idle();

        // The loaded callback waits until every slot has answered: after one load and one failure
        // it has not run, and it runs once the third ad loads.
        ads.get(0).onLoaded();
        ads.get(1).onFailed("no fill");
        assertEquals(0, loaded[0]);
        ads.get(2).onLoaded();
        assertEquals(1, loaded[0]);
        assertTrue(bomb.isReady());
        // Nothing shows before fire, even when ads are ready.
        assertEquals(0, ads.get(0).shows);

        // fire shows the first loaded ad. Dismissing it shows the next loaded one and skips the
        // failed slot 1. Completion, the start of the set activity and finishing all come only
        // after the last ad is dismissed.
        bomb.fire();
        assertEquals(1, ads.get(0).shows);
        assertEquals(0, ads.get(2).shows);
        ads.get(0).onDismissed();
        assertEquals(0, ads.get(1).shows);
        assertEquals(1, ads.get(2).shows);
        assertEquals(0, completed[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());

        ads.get(2).onDismissed();
        assertEquals(1, completed[0]);
        assertEquals(Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void timeoutEndsLoadingAndARepeatingBombLoadsAgainUntilCancelled() {
        // Slot 1 uses AdMob and slot 2 the Ogury test ad, which never answers on its own.
        remoteConfig("interstitial_t_1_type", "admob", "interstitial_t_2_type", "ogury");
        // fire is called before anything has loaded, so the bomb shows once loading ends.
        AdBomb bomb = bomb("t").setTimeoutSeconds(5).setRepeating().load().fire();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, loaded[0]);
        assertEquals(0, completed[0]);

        // At the timeout the AdMob ad shows and closes, and the silent one is skipped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, loaded[0]);
        assertEquals(1, completed[0]);
        assertEquals(0, ads.get(0).shows);
        // A second Ogury ad exists because the repeating bomb loaded again after completing.
        assertEquals(2, ads.size());

        // After cancel, waiting past another timeout and firing again gives no load, no show and
        // no ready bomb.
        bomb.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        bomb.fire();
        assertEquals(1, loaded[0]);
        assertEquals(0, ads.get(1).shows);
        assertFalse(bomb.isReady());
    }
}
