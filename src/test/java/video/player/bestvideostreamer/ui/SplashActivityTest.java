/*
 * Drives SplashActivity under Robolectric and reads each result from shadows: the started
 * PlayerService intent, ReminderScheduler's state, messages logged under the interstitial tag and
 * the next started activity. The create helper sets Firebase Remote Config defaults after onCreate
 * but before any looper idle, and the test then expects those values to be in effect once it
 * idles. The @After hook empties the defaults again, because FirebaseRemoteConfig.getInstance() is
 * shared by every test in the run.
 */
package video.player.bestvideostreamer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import tech.cytetec.open_me.ReminderScheduler;
import video.player.bestvideostreamer.service.PlayerService;
import video.player.bestvideostreamer.ui.tutorial.TutorialActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Empties the defaults so that values set by one test cannot reach the next test through the
   * shared instance.
   */
  @After public void clearRemoteConfig() {
    FirebaseRemoteConfig.getInstance().setDefaults(new HashMap<>());
  }

  /** Creates the splash and gives Remote Config these values before its fetch completes. */
  private static ActivityController<SplashActivity> create(Map<String, Object> config) {
    ActivityController<SplashActivity> controller =
        Robolectric.buildActivity(SplashActivity.class).create();
    FirebaseRemoteConfig.getInstance().setDefaults(config);
    return controller;
  }

  /**
   * Joins every message under the interstitial tag into one string, with ';' after each, so order
   * can be checked with contains, e.g. "splash-Admob show;splash-Admob dismissed".
   */
  private String interstitialLog() {
    return ShadowLog.getLogsForTag("Abr/FacadeInterstitial").stream()
        .map(log -> log.msg).reduce("", (a, b) -> a + b + ";");
  }

  @Test public void splashSetsUpLoadsTheAdShowsItOnlyWhileStartedThenOpensTheTutorial() {
    // Copied into a HashMap because Map.of is immutable, and open_me_days has to be added
    // afterwards as an Integer.
    Map<String, Object> config = new HashMap<>(Map.of("interstitial_splash_1_type", "admob",
        "open_me_ticker", "t", "open_me_title", "Come back", "open_me_content", "c"));
    config.put("open_me_days", 3);
    ActivityController<SplashActivity> controller = create(config);
    // The service is already started after create alone, before any idle, and it carries
    // check_always_on set to true.
    Intent service = shadowOf(app).getNextStartedService();
    assertEquals(PlayerService.class.getName(), service.getComponent().getClassName());
    assertTrue(service.getBooleanExtra("check_always_on", false));

    // Idling runs the posted work: the reminder takes the open_me_* values and the ad loads. While
    // the activity is only created, the ad is not shown and no next activity starts.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(ReminderScheduler.getInstance(app).isEnabled());
    assertEquals("Come back", ReminderScheduler.getInstance(app).getTitle());
    assertTrue(interstitialLog().contains("splash-Admob loaded"));
    assertFalse(interstitialLog().contains("show"));
    assertNull(shadowOf(controller.get()).getNextStartedActivity());

    // Once started, the loaded ad shows and is dismissed, and that leads on to TutorialActivity
    // and finishes the splash.
    controller.start();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(interstitialLog().contains("splash-Admob show;splash-Admob dismissed"));
    Intent next = shadowOf(controller.get()).getNextStartedActivity();
    assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(controller.get().isFinishing());
  }

  /**
   * With no ad answer, only the timeout moves on: nothing has started at 14 s, and
   * TutorialActivity has started at 15 s.
   */
  @Test public void anAdThatNeverAnswersHoldsTheSplashFor15Seconds() {
    // The tests' Ogury network answers only when told to.
    ActivityController<SplashActivity> controller =
        create(Map.of("interstitial_splash_1_type", "ogury"));
    controller.start().resume();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
    assertNull(shadowOf(controller.get()).getNextStartedActivity());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    Intent next = shadowOf(controller.get()).getNextStartedActivity();
    assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
  }
}
