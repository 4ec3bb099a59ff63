/*
 * Tests the favorites tab that MainActivity shows at tab index 2, against the database filled
 * through FavoriteVideo.Repository before the activity opens. Inserts, deletes and swaps reach
 * both the rows and the list asynchronously, so every check polls with FragmentHost.await, and
 * rows are read back by video id through query. Swipe and drag are produced by calling the list's
 * item-touch callback directly.
 */
package video.player.bestvideostreamer.ui.favorites;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static video.player.bestvideostreamer.ui.FragmentHost.await;
import static video.player.bestvideostreamer.ui.FragmentHost.callback;
import static video.player.bestvideostreamer.ui.FragmentHost.query;
import static video.player.bestvideostreamer.ui.FragmentHost.titles;
import static video.player.bestvideostreamer.ui.FragmentHost.touchCallback;
import static video.player.bestvideostreamer.ui.FragmentHost.video;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import video.player.bestvideostreamer.R;
import video.player.bestvideostreamer.model.db.entity.FavoriteVideo;
import video.player.bestvideostreamer.model.db.entity.PlayConfig;
import video.player.bestvideostreamer.service.PlayerService;
import video.player.bestvideostreamer.ui.FragmentHost;
import video.player.bestvideostreamer.ui.MainActivity;

/** The favorites tab as MainActivity shows it. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesFragmentTest {

  @Rule public final FragmentHost host = new FragmentHost();
  private MainActivity activity;
  private RecyclerView list;

  @Before
  public void showThreeFavorites() {
    // Added a, then b, then c: c is the newest.
    new FavoriteVideo.Repository(RuntimeEnvironment.getApplication())
        .insert(video("a"), video("b"), video("c"));
    // Tab 2 is the favorites tab. The list fills only after the inserted rows load, so setup waits
    // for three titles.
    activity = host.mainActivityTab(2);
    list = activity.findViewById(R.id.rv_favorites);
    await(() -> titles(list).size() == 3);
  }

  /**
   * Gives the stored row id for a video id, or -1 once the row is gone, so that awaits can poll
   * for a deletion.
   */
  private long storedId(String videoId) {
    FavoriteVideo row = query(() -> host.db.getFavoriteVideoDao().selectByVideoId(videoId));
    return row == null ? -1 : row.getId();
  }

  @Test
  public void listsFavoritesNewestFirst() {
    assertEquals(asList("title c", "title b", "title a"), titles(list));
  }

  @Test
  public void swipeDeletesTheRowAndTheStoredFavorite() throws Exception {
    // Position 1 holds b, because the list shows c, b, a.
    touchCallback(list).onSwiped(list.findViewHolderForAdapterPosition(1), ItemTouchHelper.LEFT);
    await(() -> storedId("b") == -1);
    await(() -> titles(list).equals(asList("title c", "title a")));
  }

  @Test
  public void dragSwapsTheTwoStoredRows() throws Exception {
    // Ids are captured before the drag. A swap means each video now holds the other's id, e.g. c
    // ends up with b's id.
    long idC = storedId("c");
    long idB = storedId("b");
    touchCallback(list).onMove(list, list.findViewHolderForAdapterPosition(0),
        list.findViewHolderForAdapterPosition(1));
    await(() -> storedId("c") == idB && storedId("b") == idC);
    await(() -> titles(list).equals(asList("title b", "title c", "title a")));
  }

  @Test
  public void tapOnThumbnailMakesTheVideoCurrentAndStartsThePlayer() {
    // The overlay permission is granted before the tap, and the test expects the service to start
    // while it is set.
    ShadowSettings.setCanDrawOverlays(true);
    list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_offline_thumbnail)
        .performClick();
    await(() -> shadowOf(activity).peekNextStartedService() != null);
    assertEquals(PlayerService.class.getName(),
        shadowOf(activity).getNextStartedService().getComponent().getClassName());
    // Exactly one service was started, because the queue is empty after the first one is taken.
    assertNull(shadowOf(activity).getNextStartedService());
    // callback turns the repository's asynchronous getter into a returned value. Position 1 is b.
    assertEquals("b", callback(new PlayConfig.Repository(activity)::getCurrentVideo).getId());
  }
}
