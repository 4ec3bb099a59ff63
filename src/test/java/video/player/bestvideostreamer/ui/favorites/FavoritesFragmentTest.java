package video.player.bestvideostreamer.ui.favorites;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static video.player.bestvideostreamer.ui.FragmentHost.await;
import static video.player.bestvideostreamer.ui.FragmentHost.query;
import static video.player.bestvideostreamer.ui.FragmentHost.titles;
import static video.player.bestvideostreamer.ui.FragmentHost.touchCallback;
import static video.player.bestvideostreamer.ui.FragmentHost.video;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.player.bestvideostreamer.R;
import video.player.bestvideostreamer.model.Video;
import video.player.bestvideostreamer.model.db.Db;
import video.player.bestvideostreamer.model.db.entity.FavoriteVideo;
import video.player.bestvideostreamer.model.db.entity.PlayConfig;
import video.player.bestvideostreamer.ui.FragmentHost;

@RunWith(RobolectricTestRunner.class)
public class FavoritesFragmentTest {

  private Db db;
  private FragmentHost host;
  private RecyclerView list;

  @Before
  public void showThreeFavorites() throws Exception {
    db = FragmentHost.freshDb();
    // Added a, then b, then c: c is the newest.
    new FavoriteVideo.Repository(RuntimeEnvironment.getApplication())
        .insert(video("a"), video("b"), video("c"));
    host = FragmentHost.show(new FavoritesFragment());
    list = host.findViewById(R.id.rv_favorites);
    await(() -> titles(list).size() == 3);
  }

  private long storedId(String videoId) {
    FavoriteVideo row = query(() -> db.getFavoriteVideoDao().selectByVideoId(videoId));
    return row == null ? -1 : row.getId();
  }

  @Test
  public void listsFavoritesNewestFirst() {
    assertEquals(asList("title c", "title b", "title a"), titles(list));
  }

  @Test
  public void swipeDeletesTheRowAndTheStoredFavorite() throws Exception {
    touchCallback(list).onSwiped(list.findViewHolderForAdapterPosition(1), ItemTouchHelper.LEFT);
    await(() -> storedId("b") == -1);
    await(() -> titles(list).equals(asList("title c", "title a")));
  }

  @Test
  public void dragSwapsTheTwoStoredRows() throws Exception {
    long idC = storedId("c");
    long idB = storedId("b");
    touchCallback(list).onMove(list, list.findViewHolderForAdapterPosition(0),
        list.findViewHolderForAdapterPosition(1));
    await(() -> storedId("c") == idB && storedId("b") == idC);
    await(() -> titles(list).equals(asList("title b", "title c", "title a")));
  }

  @Test
  public void tapOnThumbnailMakesTheVideoCurrentAndStartsThePlayer() {
    list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_offline_thumbnail)
        .performClick();
    await(() -> host.playerStarts == 1);
    AtomicReference<Video> current = new AtomicReference<>();
    new PlayConfig.Repository(host).getCurrentVideo(current::set);
    await(() -> current.get() != null);
    assertEquals("b", current.get().getId());
  }
}
