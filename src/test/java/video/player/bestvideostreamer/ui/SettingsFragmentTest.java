/*
 * Robolectric tests of the settings tab opened through FragmentHost.mainActivityTab(3). They check
 * that the always-on switch mirrors the stored PlayConfig value, and that clicking it stores the
 * new value and starts PlayerService with an intent that turns foreground mode on or off.
 * storedAlwaysOn reads the stored value off the main thread through query.
 */
package video.player.bestvideostreamer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static video.player.bestvideostreamer.ui.FragmentHost.await;
import static video.player.bestvideostreamer.ui.FragmentHost.callback;
import static video.player.bestvideostreamer.ui.FragmentHost.query;

import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;

import video.player.bestvideostreamer.R;
import video.player.bestvideostreamer.model.db.entity.PlayConfig;
import video.player.bestvideostreamer.service.PlayerService;

/** The settings tab as MainActivity shows it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

  @Rule public final FragmentHost host = new FragmentHost();

  private boolean storedAlwaysOn() {
    // The row exists because freshDb waited for the default config to be inserted.
    return query(() -> host.db.getPlayConfigDao().select()).isAlwaysOn();
  }

  @Test
  public void switchShowsTheStoredAlwaysOn() {
    // A new play config is always on; the switch starts unchecked until the value is read.
    SwitchCompat switchView = host.mainActivityTab(3).findViewById(R.id.sw_settings_always_on);
    // Passes once the switch turns checked within await's time limit, which shows the stored value
    // reached it.
    await(switchView::isChecked);
  }

  @Test
  public void changingTheSwitchStoresItAndStartsOrStopsAlwaysOn() {
    PlayConfig.Repository repository = new PlayConfig.Repository(RuntimeEnvironment.getApplication());
    // Stored as off before the tab opens, so the first click turns always-on on.
    repository.setAlwaysOn(false);
    SwitchCompat switchView = host.mainActivityTab(3).findViewById(R.id.sw_settings_always_on);
    // The repository's tasks run one after another: once this read answers, the fragment's has
    // set the switch, and a click can no longer be undone by it.
    callback(repository::getAlwaysOn);
    // The host's service is only created, so the test delivers each start intent itself and reads
    // foreground state from this shadow.
    ShadowService shadowService = shadowOf(host.service);

    switchView.performClick();
    await(this::storedAlwaysOn);
    // Robolectric records started services but does not run them, so the recorded intent is handed
    // to onStartCommand with start ids 1, then 2.
    host.service.onStartCommand(nextPlayerServiceIntent(), 0, 1);
    assertNotNull(shadowService.getLastForegroundNotification());
    assertFalse(shadowService.isForegroundStopped());

    switchView.performClick();
    await(() -> !storedAlwaysOn());
    host.service.onStartCommand(nextPlayerServiceIntent(), 0, 2);
    assertTrue(shadowService.isForegroundStopped());
    assertTrue(shadowService.isStoppedBySelf());
  }

  private Intent nextPlayerServiceIntent() {
    // Pops the oldest recorded start; mainActivityTab cleared the earlier ones, so this is the
    // click's.
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    assertEquals(PlayerService.class.getName(), intent.getComponent().getClassName());
    return intent;
  }
}
