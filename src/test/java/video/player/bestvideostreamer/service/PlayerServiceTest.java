/*
 * Drives PlayerService through onStartCommand, using a three-video playlist and granted overlay
 * permission. It checks the floating player the service adds: its title, its mute, open and close
 * buttons, and advancing once when a video ends. It also checks how the always-on setting keeps
 * the service in the foreground or stops it. Each test gets a fresh database and a newly created
 * service, and waits with FragmentHost.await after starts and clicks because the service finishes
 * its work asynchronously.
 */
package video.player.bestvideostreamer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static video.player.bestvideostreamer.ui.FragmentHost.await;
import static video.player.bestvideostreamer.ui.FragmentHost.video;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowSettings;

import java.util.HashMap;

import video.player.bestvideostreamer.R;
import video.player.bestvideostreamer.model.db.entity.PlayConfig;
import video.player.bestvideostreamer.model.db.entity.PlaylistVideo;
import video.player.bestvideostreamer.ui.AutoPlayer;
import video.player.bestvideostreamer.ui.FragmentHost;
import video.player.bestvideostreamer.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {

  private final Application app = RuntimeEnvironment.getApplication();
  private ServiceController<PlayerService> controller;
  private ShadowService shadow;

  @Before public void setUp() throws Exception {
    FragmentHost.freshDb();
    // Video a plays first and shows as "title a"; b and c follow in order.
    new PlaylistVideo.Repository(app).insert(video("a"), video("b"), video("c"));
    // Overlay permission is granted by default; the play test revokes it to cover the refused
    // path.
    ShadowSettings.setCanDrawOverlays(true);
    controller = Robolectric.buildService(PlayerService.class).create();
    shadow = shadowOf(controller.get());
  }

  /**
   * Calls onStartCommand directly so each test chooses the start id and can read the returned
   * start mode.
   */
  private int start(Intent intent, int startId) {
    return controller.get().onStartCommand(intent, 0, startId);
  }

  /**
   * An intent flagged check_always_on, which makes the service consult the stored always-on
   * setting.
   */
  private Intent check() {
    return new Intent(app, PlayerService.class).putExtra("check_always_on", true);
  }

  /** Starts the service as the app's screens do and waits for the current video's title. */
  private View showPlayer(String title) {
    start(new Intent(app, PlayerService.class), 9);
    // Waits until the player view exists and shows the expected title, since loading the video is
    // asynchronous.
    await(() -> controller.get().getPlayerView() != null
        && title.equals(titleOf(controller.get().getPlayerView().getRootView())));
    return controller.get().getPlayerView().getRootView();
  }

  private static String titleOf(View root) {
    return ((TextView) root.findViewById(R.id.tv_floating_title)).getText().toString();
  }

  private static void click(View root, int id) {
    root.findViewById(id).performClick();
    // Awaiting a condition that already holds gives the work the click queued a turn to run before
    // the assertions.
    await(() -> true);
  }

  @Test public void alwaysOnCheckGoesForegroundThenStaysOrStopsByTheStoredSetting() {
    // A check start goes foreground at once and asks the system to redeliver its intent if the
    // service is killed.
    assertEquals(Service.START_REDELIVER_INTENT, start(check(), 1));
    assertNotNull(shadow.getLastForegroundNotification());

    // The check has answered before the player's video loads. Always-on keeps the service when
    // the floating player closes.
    click(showPlayer("title a"), R.id.fl_floating_close);
    assertFalse(shadow.isStoppedBySelf());
    assertFalse(shadow.isForegroundStopped());

    new PlayConfig.Repository(app).setAlwaysOn(false);
    // With always-on now stored as false, this check stops the service and leaves the foreground.
    start(check(), 2);
    await(shadow::isStoppedBySelf);
    assertTrue(shadow.isForegroundStopped());
  }

  @Test public void alwaysOnSwitchedOffWhileHiddenStopsWithItsOwnStartId() {
    // Flagging always_on true puts the service in the foreground even though no player is shown.
    start(new Intent(app, PlayerService.class).putExtra("always_on", true), 1);
    assertNotNull(shadow.getLastForegroundNotification());
    start(new Intent(app, PlayerService.class).putExtra("always_on", false), 2);
    assertTrue(shadow.isForegroundStopped());
    // stopSelf with a start id only stops the service when that id is the latest start, so the
    // stop must use id 2, from the intent that turned always-on off.
    assertEquals(2, shadow.getStopSelfId());
  }

  @Test public void playShowsTheTitleAndMuteOpenAndCloseWork() {
    ShadowSettings.setCanDrawOverlays(false);
    // Without overlay permission, the service returns START_NOT_STICKY and adds no player view.
    assertEquals(Service.START_NOT_STICKY, start(new Intent(app, PlayerService.class), 1));
    assertNull(controller.get().getPlayerView());
    ShadowSettings.setCanDrawOverlays(true);

    View root = showPlayer("title a");
    assertNotNull(shadow.getLastForegroundNotification());
    AutoPlayer player = controller.get().getPlayerView();
    ImageView icon = root.findViewById(R.id.iv_floating_mute);
    View mute = root.findViewById(R.id.fl_floating_mute);
    // The first click mutes and the second unmutes; each checks the renderer's flag, the icon
    // resource, and the button background, which is opaque black when muted and transparent
    // otherwise.
    for (boolean muted : new boolean[] {true, false}) {
      click(root, R.id.fl_floating_mute);
      assertEquals(muted, stubField(player, "muted"));
      assertEquals(muted ? R.drawable.ic_mute_white_12 : R.drawable.ic_mute_12,
          shadowOf(icon.getDrawable()).getCreatedFromResId());
      assertEquals(muted ? 0xff000000 : 0, ((ColorDrawable) mute.getBackground()).getColor());
    }

    click(root, R.id.fl_floating_open);
    Intent open = shadowOf(app).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    // Open starts MainActivity with EXTRA_EMBED set.
    assertTrue(open.getBooleanExtra(MainActivity.EXTRA_EMBED, false));

    click(root, R.id.fl_floating_close);
    // Closing here, with no always-on check having run, clears the renderer's video id, detaches
    // the view and stops the service.
    assertNull(stubField(player, "videoId"));
    assertNull(root.getParent());
    assertTrue(shadow.isStoppedBySelf());
  }

  @Test public void anEndedVideoLoadsTheNextOneOnceAndShowsItsTitle() {
    View root = showPlayer("title a");
    AutoPlayer player = controller.get().getPlayerView();
    // A second end before the next video starts does not skip a video.
    player.a("ended", new HashMap<>());
    player.a("VIDEO_END", new HashMap<>());
    await(() -> "title b".equals(titleOf(root)));
    // The extra wait lets a wrongly skipped video show before the test asserts the title stayed at
    // b.
    await(() -> true);
    assertEquals("title b", titleOf(root));
    assertEquals("b", stubField(player, "videoId"));

    // Later ends go on to c, then wrap around to a.
    for (String next : new String[] {"c", "a"}) {
      player.a("end", new HashMap<>());
      await(() -> ("title " + next).equals(titleOf(root)));
    }
  }

  /** What the renderer stand-in was last told: it has no getters. */
  private static Object stubField(AutoPlayer player, String name) {
    try {
      // Reads the named field from the class that declares it, with access forced; any reflective
      // failure becomes a test failure.
      java.lang.reflect.Field field = com.b.a.a.a.b_2.class.getDeclaredField(name);
      field.setAccessible(true);
      return field.get(player);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }
}
