/*
 * Robolectric tests of MainActivity run under FragmentHost, so each test gets a reset database,
 * the video API server and a bindable PlayerService. start installs this test's remoteConfig map
 * as the remote config defaults before building the activity, so entries a test puts in the map
 * first decide which ads and dialogs appear. shownFragment reads what the fragment container
 * holds. The tests cover the popular list, the search hand-off, tab switching and recreation,
 * starting the player against the overlay permission, the embedded player, interstitial timing and
 * the back dialog.
 */
package video.player.bestvideostreamer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static video.player.bestvideostreamer.ui.FragmentHost.await;
import static video.player.bestvideostreamer.ui.FragmentHost.callback;
import static video.player.bestvideostreamer.ui.FragmentHost.selectTab;
import static video.player.bestvideostreamer.ui.FragmentHost.video;

import android.app.SearchManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import tech.cytetec.ad_facade.ogury.OguryInterstitialAd;

import video.player.bestvideostreamer.R;
import video.player.bestvideostreamer.model.db.entity.PlayConfig;
import video.player.bestvideostreamer.service.PlayerService;
import video.player.bestvideostreamer.ui.favorites.FavoritesFragment;
import video.player.bestvideostreamer.ui.playlist.PlaylistFragment;

/** MainActivity against the stand-in video API. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Rule public final FragmentHost host = new FragmentHost();
  /**
   * JUnit makes a new test instance per method, so this map starts empty in every test.
   */
  private final Map<String, Object> remoteConfig = new HashMap<>();

  private MainActivity start(Intent intent) {
    // Defaults must be in place before setup(), since the interstitial test finds its ads already
    // made right after start returns.
    FirebaseRemoteConfig.getInstance().setDefaults(remoteConfig);
    return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
  }

  private static Fragment shownFragment(MainActivity activity) {
    return activity.getSupportFragmentManager().findFragmentById(R.id.fl_main_fragment_container);
  }

  @Test public void popularListShowsTheFirstPageOfThePlainListing() {
    MainActivity activity = start(null);
    RecyclerView list = activity.findViewById(R.id.rv_main_popular);
    // The first row only exists after the fetch returns and the list is laid out.
    await(() -> list.findViewHolderForAdapterPosition(0) != null);
    // 20 videos and the loading row of the next page; the listing is by views, most first.
    assertEquals(21, list.getAdapter().getItemCount());
    TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_online_title);
    assertEquals("Lofi Study Beats", title.getText().toString());
  }

  @Test public void submittedSearchOpensSearchActivityWithTheQuery() {
    MainActivity activity = start(null);
    ((SearchView) activity.findViewById(R.id.sv_main_search)).setQuery("night drive", true);
    // setQuery with submit true calls the submit listener at once, so the started activity is
    // there without idling.
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
    assertEquals(Intent.ACTION_SEARCH, started.getAction());
    assertEquals("night drive", started.getStringExtra(SearchManager.QUERY));
  }

  @Test public void eachTabShowsItsFragment() {
    MainActivity activity = start(null);
    Class<?>[] shown = {PlaylistFragment.class, FavoritesFragment.class, SettingsFragment.class};
    // Tab n is checked against shown[n - 1], and the popular list must be hidden on every tab but
    // 0.
    for (int tab = 1; tab <= 3; tab++) {
      selectTab(activity, tab);
      assertEquals(shown[tab - 1], shownFragment(activity).getClass());
      assertEquals(View.GONE, activity.findViewById(R.id.rv_main_popular).getVisibility());
    }
    selectTab(activity, 0);
    assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_main_popular).getVisibility());
    // Exact class match: tab 0 leaves a plain Fragment in the container, and any subclass would
    // fail here.
    assertEquals(Fragment.class, shownFragment(activity).getClass());
  }

  @Test public void settingsReadAnsweringAfterTheTabWasLeftStartsAlwaysOn() {
    MainActivity activity = start(null);
    // The stored always-on value is read behind a task that holds the background queue.
    CountDownLatch hold = new CountDownLatch(1);
    // The blocking task occupies AsyncTask's serial queue, so the settings fragment's read cannot
    // answer until after the tab has been left.
    AsyncTask.SERIAL_EXECUTOR.execute(() -> {
      try {
        hold.await();
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    });
    selectTab(activity, 3);
    selectTab(activity, 0);
    // Drops services started before the queue is released, so only the late answer's start is
    // counted.
    shadowOf(activity).clearStartedServices();
    hold.countDown();
    // The queue runs in order: once this read answers, the fragment's has too.
    callback(new PlayConfig.Repository(activity)::getAlwaysOn);
    assertEquals(PlayerService.class.getName(),
        shadowOf(activity).getNextStartedService().getComponent().getClassName());
  }

  @Test public void recreationKeepsTheSelectedTabWithOnlyItsPage() {
    // Built without start, so remote config holds the empty defaults the rule set.
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    selectTab(controller.get(), 3);
    // recreate destroys and rebuilds the activity from its saved state, which must restore tab 3.
    MainActivity activity = controller.recreate().get();
    assertEquals(3, ((TabLayout) activity.findViewById(R.id.tl_main_tabs))
        .getSelectedTabPosition());
    assertEquals(View.GONE, activity.findViewById(R.id.rv_main_popular).getVisibility());
    // Exactly one child shows the settings page was not added a second time beside the restored
    // fragment.
    assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fl_main_fragment_container)).getChildCount());
    assertEquals(SettingsFragment.class, shownFragment(activity).getClass());

    selectTab(activity, 0);
    assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_main_popular).getVisibility());
    // Returning to tab 0 must empty the container, not just hide it.
    assertEquals(0, ((ViewGroup) activity.findViewById(R.id.fl_main_fragment_container)).getChildCount());
  }

  @Test public void fragmentPlayRequestStartsThePlayerOrAsksForTheOverlayPermission() {
    MainActivity activity = start(null);
    selectTab(activity, 2);
    FavoritesFragment favorites = (FavoritesFragment) shownFragment(activity);

    // Sets the answer Robolectric gives for Settings.canDrawOverlays, which decides between
    // starting the player and asking for permission.
    ShadowSettings.setCanDrawOverlays(true);
    favorites.playVideo(video("v01"));
    // peek leaves the intent queued for the getNextStartedService below.
    await(() -> shadowOf(activity).peekNextStartedService() != null);
    assertEquals(PlayerService.class.getName(),
        shadowOf(activity).getNextStartedService().getComponent().getClassName());

    ShadowSettings.setCanDrawOverlays(false);
    favorites.playVideo(video("v02"));
    await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
    // The first start was consumed above, so null means the second request started nothing.
    assertNull(shadowOf(activity).getNextStartedService());
  }

  @Test public void embedExtraShowsThePlaylistWithThePlayerMovedIntoIt() {
    ShadowSettings.setCanDrawOverlays(true);
    // play and an idle give the service its player view, which the test follows by reference as it
    // moves between parents.
    host.service.play(null);
    shadowOf(Looper.getMainLooper()).idle();
    AutoPlayer player = host.service.getPlayerView();

    FirebaseRemoteConfig.getInstance().setDefaults(remoteConfig);
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
        new Intent().putExtra(MainActivity.EXTRA_EMBED, true)).setup();
    MainActivity activity = controller.get();
    assertEquals(PlaylistFragment.class, shownFragment(activity).getClass());
    ViewGroup embedded = activity.findViewById(R.id.fl_playlist_player_container);
    await(() -> player.getParent() == embedded);

    // Leaving before the expand has run hands the player back to the floating window after it.
    controller.pause();
    // After pause, the player sits in some other parent and the embedded container is hidden.
    await(() -> player.getParent() != null && player.getParent() != embedded);
    assertEquals(View.GONE, embedded.getVisibility());
  }

  @Test public void threeSecondAndMenuInterstitialsShowAtTheirMoments() {
    // made is a static list shared by all tests, so it is cleared to count only this test's ads.
    OguryInterstitialAd.made.clear();
    for (String location : new String[] {"3sec", "menu1", "menu2"}) {
      // Puts "ogury" under interstitial_3sec_1_type, interstitial_menu1_1_type and
      // interstitial_menu2_1_type.
      remoteConfig.put("interstitial_" + location + "_1_type", "ogury");
    }
    MainActivity activity = start(null);
    // The ads are indexed in the order they were made: 0 is the 3sec ad, 1 is menu1 and 2 is
    // menu2.
    assertEquals(3, OguryInterstitialAd.made.size());
    for (OguryInterstitialAd ad : OguryInterstitialAd.made) {
      // Marks every ad as loaded, so only timing and tab changes decide when each one shows.
      ad.answerLoaded();
    }
    OguryInterstitialAd threeSec = OguryInterstitialAd.made.get(0);
    // After 2500 ms of looper time there is no show yet; 600 ms more, at 3100 ms, brings exactly
    // one.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    assertEquals(0, threeSec.shows);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    assertEquals(1, threeSec.shows);

    // Tab 1 shows only the menu1 ad, and tab 2 then shows the menu2 ad.
    selectTab(activity, 1);
    assertEquals(1, OguryInterstitialAd.made.get(1).shows);
    assertEquals(0, OguryInterstitialAd.made.get(2).shows);
    selectTab(activity, 2);
    assertEquals(1, OguryInterstitialAd.made.get(2).shows);
  }

  @Test public void backShowsTheConfiguredDialogAdAndDecliningItCloses() {
    // Title, content and target URL together configure the dialog that back shows instead of
    // closing.
    remoteConfig.put("dialog_ad_title", "New app");
    remoteConfig.put("dialog_ad_content", "Try it");
    remoteConfig.put("dialog_ad_target_url", "https://example.invalid/app");
    MainActivity activity = start(null);
    activity.onBackPressed();
    assertFalse(activity.isFinishing());
    MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
    assertEquals("New app", dialog.getTitleView().getText().toString());
    dialog.getActionButton(DialogAction.NEGATIVE).performClick();
    // Runs what the negative click posted, after which the activity must be finishing.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());
  }
}
