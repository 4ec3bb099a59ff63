/*
 * Each screen is reached by taking the intent the previous activity started and building the
 * activity it names. The main looper's clock is advanced so timed transitions fire, and the test
 * polls until lists loaded from the server have filled. The server runs on a free port, and its
 * address is handed over through the video.api.url system property, which the finally block clears
 * along with stopping the server so later tests see no stale value.
 */
package video.player.bestvideostreamer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import video.player.bestvideostreamer.stub.VideoApiServer;
import video.player.bestvideostreamer.ui.MainActivity;
import video.player.bestvideostreamer.ui.tutorial.TutorialActivity;

/**
 * Starts the app as its launcher does (the README's start command): the manifest's launcher
 * activity under the App class, from the splash through the tutorial to the main screen, with the
 * video API pointed at the stand-in server. Prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

  @Test public void launchGoesFromSplashThroughTutorialToMainScreen() throws Exception {
    // Port 0 lets the server pick a free port; server.url() then gives the address including it.
    VideoApiServer server = VideoApiServer.start(0, Paths.get(VideoApiServer.DATA));
    System.setProperty("video.api.url", server.url());
    try {
      assertTrue(RuntimeEnvironment.getApplication() instanceof App);
      Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
          .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
      Activity splash = start(launch);
      // Advancing the paused main looper two seconds lets any delayed work the splash posted run;
      // afterwards it must have started the tutorial and be finishing.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
      print("Splash", splash);

      Activity tutorial = start(shadowOf(splash).getNextStartedActivity());
      assertEquals(TutorialActivity.class, tutorial.getClass());
      assertTrue(splash.isFinishing());
      ViewPager pager = tutorial.findViewById(R.id.vp_tutorial);
      // Shows the three pages in turn without animation, idling a second each so the page settles
      // before its texts are printed.
      for (int page = 0; page < 3; page++) {
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        print("Tutorial page " + (page + 1), tutorial);
      }

      Activity main = start(shadowOf(tutorial).getNextStartedActivity());
      assertEquals(MainActivity.class, main.getClass());
      assertTrue(tutorial.isFinishing());
      // The popular list fills asynchronously from the server, so the test polls; more than one
      // shown text in the list is taken as items having arrived.
      assertTrue(until(() -> texts(main.findViewById(R.id.rv_main_popular)).size() > 1));
      print("Main screen", main);
    } finally {
      server.stop();
      System.clearProperty("video.api.url");
    }
  }

  /**
   * Builds whichever activity the intent's component names, with the intent attached, through
   * create, start and resume; a name that is not an Activity throws ClassNotFoundException or
   * ClassCastException.
   */
  private static Activity start(Intent intent) throws Exception {
    Class<? extends Activity> type =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /**
   * Polls up to 500 times, idling the main looper and sleeping 10 ms between checks, which gives
   * background threads about five seconds; it returns the final state instead of failing itself.
   */
  private static boolean until(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    return done.getAsBoolean();
  }

  private static void print(String screen, Activity activity) {
    System.out.println("== " + screen + " (" + activity.getClass().getSimpleName() + ")");
    for (String text : texts(activity.getWindow().getDecorView())) {
      System.out.println("   " + text);
    }
  }

  /** The texts of the shown TextViews under view, in layout order. */
  private static List<String> texts(View view) {
    List<String> texts = new ArrayList<>();
    // A hidden view contributes nothing, and neither do its children.
    if (view.getVisibility() != View.VISIBLE) {
      return texts;
    }
    // A TextView adds its text only when the text is non-empty; an empty one adds nothing, since a
    // TextView is not a ViewGroup.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View child = ((ViewGroup) view).getChildAt(i);
        // A pager keeps its neighbouring pages laid out beside the one it shows.
        if (!(view instanceof ViewPager) || child.getLeft() == view.getScrollX()) {
          // Only the child whose left edge equals the pager's horizontal scroll is walked; for
          // example, with pages 1080 wide scrolled to 1080, only the second page counts.
          texts.addAll(texts(child));
        }
      }
    }
    return texts;
  }
}
