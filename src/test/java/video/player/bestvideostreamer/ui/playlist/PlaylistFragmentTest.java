/*
 * Tests the playlist tab that MainActivity shows at tab index 1, with entries a, b and c inserted
 * through PlaylistVideo.Repository before the tab opens. Swipe and drag are produced by calling
 * the item-touch callback directly. Each test then awaits the database change by polling storedId,
 * and the list change by polling titles, because both arrive asynchronously. The tab's embedded
 * shuffle and repeat buttons are also checked, through the drawable resource each icon was created
 * from.
 */
package video.player.bestvideostreamer.ui.playlist;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static video.player.bestvideostreamer.ui.FragmentHost.await;
import static video.player.bestvideostreamer.ui.FragmentHost.callback;
import static video.player.bestvideostreamer.ui.FragmentHost.notifiedCount;
import static video.player.bestvideostreamer.ui.FragmentHost.query;
import static video.player.bestvideostreamer.ui.FragmentHost.titles;
import static video.player.bestvideostreamer.ui.FragmentHost.touchCallback;
import static video.player.bestvideostreamer.ui.FragmentHost.video;

import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import video.player.bestvideostreamer.R;
import video.player.bestvideostreamer.model.db.entity.PlayConfig;
import video.player.bestvideostreamer.model.db.entity.PlaylistVideo;
import video.player.bestvideostreamer.service.PlayerService;
import video.player.bestvideostreamer.ui.FragmentHost;
import video.player.bestvideostreamer.ui.MainActivity;

/** The playlist tab as MainActivity shows it. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistFragmentTest {

  @Rule public final FragmentHost host = new FragmentHost();
  private MainActivity activity;
  private RecyclerView list;

  @Before
  public void showThreeEntries() {
    new PlaylistVideo.Repository(RuntimeEnvironment.getApplication())
        .insert(video("a"), video("b"), video("c"));
    // Tab 1 is the playlist tab, and entries show in the order they were inserted.
    activity = host.mainActivityTab(1);
    list = activity.findViewById(R.id.rv_playlist);
    await(() -> titles(list).size() == 3);
  }

  /**
   * The stored row id for a video id, or -1 once the entry is deleted.
   */
  private long storedId(String videoId) {
    PlaylistVideo row = query(() -> host.db.getPlaylistVideoDao().selectByVideoId(videoId));
    return row == null ? -1 : row.getId();
  }

  @Test
  public void listsEntriesInPlaylistOrder() {
    assertEquals(asList("title a", "title b", "title c"), titles(list));
  }

  @Test
  public void swipeDeletesTheRowAndTheEntry() throws Exception {
    // Taken before any swipe. After all three entries are deleted, the count is expected to be
    // exactly 1.
    AtomicInteger notified = notifiedCount(list.getAdapter());
    touchCallback(list).onSwiped(list.findViewHolderForAdapterPosition(1), ItemTouchHelper.LEFT);
    await(() -> storedId("b") == -1);
    await(() -> titles(list).equals(asList("title a", "title c")));

    // Swiping the last entry leaves the empty-message row in its place.
    for (String id : new String[] {"a", "c"}) {
      // Always position 0, since the list shrinks from a, c to c alone.
      touchCallback(list).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
      await(() -> storedId(id) == -1);
    }
    // The empty-message row takes position 0 only once it is bound, hence the null check.
    await(() -> list.findViewHolderForAdapterPosition(0) != null
        && list.getAdapter().getItemViewType(0) == R.layout.item_empty);
    assertEquals(1, notified.get());
  }

  @Test
  public void dragSwapsTheTwoEntries() throws Exception {
    // Ids are captured before the drag. After the swap, a holds b's old id and b holds a's.
    long idA = storedId("a");
    long idB = storedId("b");
    touchCallback(list).onMove(list, list.findViewHolderForAdapterPosition(0),
        list.findViewHolderForAdapterPosition(1));
    await(() -> storedId("a") == idB && storedId("b") == idA);
    await(() -> titles(list).equals(asList("title b", "title a", "title c")));
  }

  @Test
  public void tapOnThumbnailMakesTheEntryCurrentAndStartsThePlayer() {
    ShadowSettings.setCanDrawOverlays(true);
    // Position 2 is c. The overlay permission above is set before the tap.
    list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_offline_thumbnail)
        .performClick();
    await(() -> shadowOf(activity).peekNextStartedService() != null);
    assertEquals(PlayerService.class.getName(),
        shadowOf(activity).getNextStartedService().getComponent().getClassName());
    // Exactly one service start is queued.
    assertNull(shadowOf(activity).getNextStartedService());
    assertEquals("c", callback(new PlayConfig.Repository(activity)::getCurrentVideo).getId());
    // The video was in the playlist already, so the playlist stays as it was.
    assertEquals(asList("title a", "title b", "title c"), titles(list));
  }

  /**
   * Waits until the icon's drawable was created from drawableId. The Robolectric shadow records
   * the source resource id, so no bitmaps are compared.
   */
  private void awaitIcon(int viewId, int drawableId) {
    ImageView icon = activity.findViewById(viewId);
    await(() -> icon.getDrawable() != null
        && shadowOf(icon.getDrawable()).getCreatedFromResId() == drawableId);
  }

  @Test
  public void shuffleAndRepeatIconsFollowTheirToggles() {
    // Shuffle starts off, and each click flips it.
    awaitIcon(R.id.iv_embedded_shuffle, R.drawable.ic_shuffle_off_16);
    activity.findViewById(R.id.fl_embedded_shuffle_container).performClick();
    awaitIcon(R.id.iv_embedded_shuffle, R.drawable.ic_shuffle_on_16);
    activity.findViewById(R.id.fl_embedded_shuffle_container).performClick();
    awaitIcon(R.id.iv_embedded_shuffle, R.drawable.ic_shuffle_off_16);

    // A new play config repeats all; each toggle moves on to one, then none, then all again.
    awaitIcon(R.id.iv_embedded_repeat, R.drawable.ic_repeat_all_16);
    // Order after the starting ic_repeat_all_16: one, none, then all again, one click each.
    int[] cycle = {R.drawable.ic_repeat_one_16, R.drawable.ic_repeat_none_16,
        R.drawable.ic_repeat_all_16};
    for (int drawableId : cycle) {
      activity.findViewById(R.id.fl_embedded_repeat_container).performClick();
      awaitIcon(R.id.iv_embedded_repeat, drawableId);
    }
  }
}
