/*
 * Robolectric tests of SearchActivity, which takes an ACTION_SEARCH intent carrying the query and
 * lists matches from the video API server. Each test starts the server on its shipped data, points
 * video.api.url at it and resets the database as FragmentHost does, but without a PlayerService.
 * search builds the activity and waits until the list is fully loaded; row, text and icon then
 * read bound rows by adapter position. The tests cover result order, the empty row, accented
 * queries, the favorite and playlist icons against the database, the overlay permission flow and
 * ad placement.
 */
package video.player.bestvideostreamer.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static video.player.bestvideostreamer.ui.FragmentHost.await;
import static video.player.bestvideostreamer.ui.FragmentHost.query;

import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import video.player.bestvideostreamer.R;
import video.player.bestvideostreamer.model.Video;
import video.player.bestvideostreamer.model.db.Db;
import video.player.bestvideostreamer.model.db.entity.FavoriteVideo;
import video.player.bestvideostreamer.model.db.entity.PlayConfig;
import video.player.bestvideostreamer.service.PlayerService;
import video.player.bestvideostreamer.stub.VideoApiServer;

/**
 * SearchActivity against the stand-in video API, which serves its shipped data file. The screen is
 * tall enough to lay out every row of a search for "night drive".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SearchActivityTest {

  private VideoApiServer server;
  private Db db;
  private SearchActivity activity;
  private RecyclerView list;

  @Before
  public void startServer() throws Exception {
    server = VideoApiServer.start(0, Paths.get(VideoApiServer.DATA));
    System.setProperty("video.api.url", server.url());
    db = FragmentHost.freshDb();
  }

  @After
  public void stopServer() {
    // One test installs ad defaults, so they are reset before the next test.
    FirebaseRemoteConfig.getInstance().setDefaults(new HashMap<>());
    System.clearProperty("video.api.url");
    server.stop();
  }

  private void search(String query, int rows) {
    Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query);
    activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    list = activity.findViewById(R.id.rv_search);
    // Waits for the exact row count, a bound first row, and a last row that is not the loading
    // row, which means the last page has arrived. For "night drive" with 4 rows, that is 4 items
    // with item 3 a video. View types here are layout ids.
    await(() -> list.getAdapter().getItemCount() == rows && row(0) != null
        && list.getAdapter().getItemViewType(rows - 1) != R.layout.item_online_loading);
  }

  private View row(int position) {
    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
    // Null when the position has no bound view holder; the tall h1200dp screen keeps every row of
    // these searches bound.
    return holder == null ? null : holder.itemView;
  }

  private String text(int position, int id) {
    // Throws if the row is not bound, so callers wait on row(0) or search first.
    return ((TextView) row(position).findViewById(id)).getText().toString();
  }

  private int icon(int id) {
    // The resource id the drawable was created from, always read from row 0.
    return shadowOf(((ImageView) row(0).findViewById(id)).getDrawable()).getCreatedFromResId();
  }

  @Test
  public void searchShowsMatchesBestFirstAndNoLoadingRowAfterTheLastPage() {
    search("night drive", 4);
    assertEquals("Results for 'night drive'", activity.getSupportActionBar().getTitle());
    List<String> titles = new ArrayList<>();
    for (int i = 0; i < 4; i++) {
      titles.add(text(i, R.id.tv_online_title));
    }
    assertEquals(asList("Night Drive Synthwave Mix", "Drive Home Rock Anthem",
        "Late Night Jazz Trio Live Session", "Trumpet Night Parade"), titles);
  }

  @Test
  public void searchWithoutResultsShowsTheEmptyRow() {
    search("xylophone", 1);
    // No matches leave exactly one row, of type item_empty.
    assertEquals(R.layout.item_empty, list.getAdapter().getItemViewType(0));
    assertEquals(activity.getString(R.string.list_empty_message_online),
        text(0, R.id.tv_list_empty_message));
  }

  @Test
  public void searchTermWithAnAccentReachesTheServerAsTyped() {
    search("señorita", 1);
    // The accented query must arrive unchanged, or the server would not find this title.
    assertEquals("Señorita Salsa Dance Lesson", text(0, R.id.tv_online_title));
  }

  @Test
  public void rowShowsTheVideoAndItsIconsFollowAndToggleTheDatabase() {
    Video stored = new Video();
    stored.setId("v01");
    // The favorite is stored before searching and confirmed through query, so the row's first bind
    // already finds it.
    new FavoriteVideo.Repository(RuntimeEnvironment.getApplication()).insert(stored);
    await(() -> query(() -> db.getFavoriteVideoDao().selectByVideoId("v01")) != null);
    search("night drive", 4);
    // The favorite state is read in the background, so the icon turns on only after a wait.
    await(() -> icon(R.id.iv_online_favorite) == R.drawable.ic_favorite_on);
    assertEquals("Night Drive Synthwave Mix", text(0, R.id.tv_online_title));
    // Row 0 shows a formatted duration and a shortened view count; row 3 shows the thousands form.
    assertEquals("04:05", text(0, R.id.tv_online_duration));
    assertEquals("1.2M views", text(0, R.id.tv_online_views));
    assertEquals("1.2K views", text(3, R.id.tv_online_views));
    assertEquals(R.drawable.ic_playlist_plus, icon(R.id.iv_online_playlist));

    // Tapping the favorite container deletes the stored favorite and turns the icon off; tapping
    // the playlist container inserts a playlist row and switches its icon.
    row(0).findViewById(R.id.fl_online_favorite_container).performClick();
    await(() -> icon(R.id.iv_online_favorite) == R.drawable.ic_favorite_off);
    assertNull(query(() -> db.getFavoriteVideoDao().selectByVideoId("v01")));

    row(0).findViewById(R.id.fl_online_playlist_container).performClick();
    await(() -> icon(R.id.iv_online_playlist) == R.drawable.ic_playlist_check);
    assertNotNull(query(() -> db.getPlaylistVideoDao().selectByVideoId("v01")));
  }

  @Test
  public void thumbnailTapWithOverlayPermissionMakesTheVideoCurrentAndStartsThePlayer() {
    ShadowSettings.setCanDrawOverlays(true);
    search("night drive", 4);
    // Row 1 is the second result, whose video the data file gives the id v03.
    row(1).findViewById(R.id.iv_online_thumbnail).performClick();
    await(() -> shadowOf(activity).peekNextStartedService() != null);
    assertEquals(PlayerService.class.getName(),
        shadowOf(activity).getNextStartedService().getComponent().getClassName());
    // The repository answers through a callback, so the value is held in an AtomicReference and
    // awaited.
    AtomicReference<Video> current = new AtomicReference<>();
    new PlayConfig.Repository(activity).getCurrentVideo(current::set);
    await(() -> current.get() != null);
    assertEquals("v03", current.get().getId());
  }

  @Test
  public void thumbnailTapWithoutPermissionAsksAndRefusalShowsTheSnackbar() {
    ShadowSettings.setCanDrawOverlays(false);
    search("night drive", 4);
    row(0).findViewById(R.id.iv_online_thumbnail).performClick();
    await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertNull(shadowOf(activity).getNextStartedService());

    // Refusing the permission dialog must show the snackbar with the denied message, and no
    // service starts.
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    // The snackbar is added to the decor view, so it is searched for there and not in the
    // activity's content.
    await(() -> activity.getWindow().getDecorView()
        .findViewById(com.google.android.material.R.id.snackbar_text) != null);
    TextView snackbar = activity.getWindow().getDecorView()
        .findViewById(com.google.android.material.R.id.snackbar_text);
    assertEquals(activity.getString(R.string.overlay_permission_denied), snackbar.getText().toString());
  }

  @Test
  public void bannersAndSlimAdComeFromPlacementsAndListAdsFollowEveryTwoVideos() {
    Map<String, Object> ads = new HashMap<>();
    for (String slot : asList("top1", "top2", "bottom1", "bottom2")) {
      // Each of the four banner slots and the slim native use "admob"; list natives use
      // "facebook".
      ads.put("banner_" + slot + "_type", "admob");
    }
    ads.put("native_slim_type", "admob");
    ads.put("native_list_type", "facebook");
    FirebaseRemoteConfig.getInstance().setDefaults(ads);
    // Six rows means the 4 videos plus 2 list ads, since ads take adapter positions.
    search("night drive", 6);

    for (int id : new int[] {R.id.fl_search_top1_banner_container, R.id.fl_search_top2_banner_container,
        R.id.fl_search_bottom1_banner_container, R.id.fl_search_bottom2_banner_container}) {
      // Each banner container must end with exactly one child, the ad view.
      await(() -> ((ViewGroup) activity.findViewById(id)).getChildCount() == 1);
    }
    assertEquals(View.VISIBLE, activity.findViewById(R.id.un_slim).getVisibility());
    List<Integer> types = new ArrayList<>();
    for (int i = 0; i < 6; i++) {
      types.add(list.getAdapter().getItemViewType(i));
    }
    int video = R.layout.item_online_video;
    int ad = R.layout.item_native_ad;
    // An ad follows every two videos, so 4 videos give video, video, ad, video, video, ad.
    assertEquals(asList(video, video, ad, video, video, ad), types);
  }
}
