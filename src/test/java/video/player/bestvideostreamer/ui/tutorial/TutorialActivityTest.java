/*
 * Tests TutorialActivity with Firebase Remote Config defaults set before the activity is built.
 * show then sets the activity up fully and idles the main looper, so posted ad work has run before
 * the checks. The first test steps through the three ViewPager pages, checking each page
 * fragment's images and message, and checks that only reaching the last page leads to the tutorial
 * interstitial's dismissal and MainActivity opening. The second test expects the native ad view to
 * be visible when the banner type names a network with no ad class.
 */
package video.player.bestvideostreamer.ui.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import video.player.bestvideostreamer.R;
import video.player.bestvideostreamer.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

  /**
   * Empties the defaults, because the FirebaseRemoteConfig instance outlives each test.
   */
  @After public void clearRemoteConfig() {
    FirebaseRemoteConfig.getInstance().setDefaults(Map.of());
  }

  private static TutorialActivity show(Map<String, Object> config) {
    FirebaseRemoteConfig.getInstance().setDefaults(config);
    TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return tutorial;
  }

  @Test public void threePagesAndABannerThenTheLastPageFiresTheAdAndOpensMain() {
    TutorialActivity tutorial = show(Map.of("banner_tutorial_type", "admob",
        "interstitial_tutorial_1_type", "admob"));
    ViewGroup banner = tutorial.findViewById(R.id.fl_tutorial_banner_container);
    assertEquals(View.VISIBLE, banner.getVisibility());
    assertTrue(banner.getChildAt(0) instanceof AdView);

    ViewPager pager = tutorial.findViewById(R.id.vp_tutorial);
    assertEquals(3, pager.getAdapter().getCount());
    // null marks the third page: it has no message, so its images and message are expected to be
    // GONE.
    String[] messages = {tutorial.getString(R.string.tutorial_1_message),
        tutorial.getString(R.string.tutorial_2_message), null};
    for (int page = 0; page < 3; page++) {
      // Jumps straight to the page without smooth scrolling, then idles so that the page's
      // fragment is created.
      pager.setCurrentItem(page, false);
      shadowOf(Looper.getMainLooper()).idle();
      // The tag follows FragmentPagerAdapter's naming "android:switcher:<pager id>:<position>",
      // which is how each page's fragment is found.
      View view = tutorial.getSupportFragmentManager()
          .findFragmentByTag("android:switcher:" + R.id.vp_tutorial + ":" + page).getView();
      int shown = messages[page] == null ? View.GONE : View.VISIBLE;
      assertEquals(shown, view.findViewById(R.id.iv_tutorial_image_1).getVisibility());
      assertEquals(shown, view.findViewById(R.id.iv_tutorial_image_2).getVisibility());
      TextView message = view.findViewById(R.id.tv_tutorial_message);
      assertEquals(shown, message.getVisibility());
      if (messages[page] != null) {
        assertEquals(messages[page], message.getText().toString());
      }
      // Nothing starts before the last page. After page 2, the checks below expect MainActivity.
      if (page < 2) {
        assertNull(shadowOf(tutorial).getNextStartedActivity());
      }
    }

    // The tutorial interstitial was dismissed before MainActivity opened.
    assertTrue(ShadowLog.getLogsForTag("Abr/FacadeInterstitial").stream()
        .anyMatch(log -> log.msg.equals("tutorial-Admob dismissed")));
    Intent main = shadowOf(tutorial).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    assertTrue(tutorial.isFinishing());
  }

  @Test public void withoutABannerTheNativeAdShows() {
    // A banner network with no ad class gives no banner.
    TutorialActivity tutorial = show(Map.of("banner_tutorial_type", "mopub",
        "native_tutorial_type", "facebook", "native_tutorial_unit_id", "unit"));
    assertEquals(View.VISIBLE, tutorial.findViewById(R.id.tutorial_ad_view).getVisibility());
  }
}
