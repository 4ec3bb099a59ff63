/*
 * A JUnit rule that gives each test an app state built from scratch, plus the wait and builder
 * helpers the UI, service and model tests share. In before(), it clears remote config defaults,
 * starts the video API server on the shipped data and points the video.api.url property at it,
 * replaces the Db singleton, and creates a PlayerService that Robolectric returns to any bind of
 * that component. after() undoes the defaults, the property and the server. The static helpers
 * drive the main looper while Room, AsyncTasks and layout finish their work. Room calls go to
 * another thread through query, and await, expect and callback poll until a condition, LiveData or
 * callback has answered.
 */
package video.player.bestvideostreamer.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import video.player.bestvideostreamer.R;
import video.player.bestvideostreamer.model.Video;
import video.player.bestvideostreamer.model.db.Db;
import video.player.bestvideostreamer.service.PlayerService;
import video.player.bestvideostreamer.stub.VideoApiServer;

/**
 * Shows the tab fragments as the app does, in MainActivity, as a rule: each test gets a new
 * database, empty remote config, the stand-in video API on 127.0.0.1 (MainActivity loads the
 * popular list in onCreate) and a running PlayerService for the playlist tab to bind. Also the
 * waits and makers that the UI, service and model tests share.
 */
public class FragmentHost extends ExternalResource {

  /**
   * Owned by the rule: started in before() and stopped in after().
   */
  private VideoApiServer server;
  /**
   * Public so tests can read the same database the app reaches through Db.getInstance.
   */
  public Db db;
  /**
   * Made fresh for each test and only created, not started, so tests can deliver start intents by
   * hand through onStartCommand and inspect its shadow.
   */
  public PlayerService service;

  @Override protected void before() throws Exception {
    // Defaults left over from a previous test would otherwise reach this test's activity.
    FirebaseRemoteConfig.getInstance().setDefaults(new HashMap<>());
    server = VideoApiServer.start(0, Paths.get(VideoApiServer.DATA));
    // Set before any activity is built, so the first request already goes to this server, whose
    // address is read back from url() rather than built from the 0 passed in.
    System.setProperty("video.api.url", server.url());
    db = freshDb();
    service = Robolectric.buildService(PlayerService.class).create().get();
    // Without this, the app's bindService to PlayerService would not connect in Robolectric; with
    // it, the bind receives this instance's own binder.
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
        new ComponentName(service, PlayerService.class), service.onBind(null));
  }

  /**
   * The database is not closed here; the next freshDb closes it before making a new one.
   */
  @Override protected void after() {
    FirebaseRemoteConfig.getInstance().setDefaults(new HashMap<>());
    System.clearProperty("video.api.url");
    server.stop();
  }

  /** Starts MainActivity and selects a tab: 0 popular list, 1 playlist, 2 favorites, 3 settings. */
  public MainActivity mainActivityTab(int tab) {
    // setup() runs create, start and resume, so the popular list's load has already begun when the
    // tab is selected.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    selectTab(activity, tab);
    // Robolectric lists the playlist tab's bind among the started services: only later starts count.
    shadowOf(activity).clearStartedServices();
    return activity;
  }

  /**
   * A tab index outside 0 to 3 gives a null tab and a NullPointerException here.
   */
  public static void selectTab(MainActivity activity, int tab) {
    ((TabLayout) activity.findViewById(R.id.tl_main_tabs)).getTabAt(tab).select();
    // Runs what the selection queued on the main looper, so the tab's fragment is in place when
    // this returns.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Starts each test on a new, empty database; Db keeps its instance in a static field. */
  public static Db freshDb() throws Exception {
    // Db keeps its singleton in the private static field instance, so reflection is the only way
    // to drop it.
    Field field = Db.class.getDeclaredField("instance");
    field.setAccessible(true);
    Db old = (Db) field.get(null);
    if (old != null) {
      // The old database is closed before the field is nulled, so it is not left open once
      // getInstance builds the next one.
      old.close();
    }
    field.set(null, null);
    Db db = Db.getInstance(RuntimeEnvironment.getApplication());
    // The default play config row is inserted on a background thread once the database is made.
    await(() -> query(() -> db.getPlayConfigDao().select()) != null);
    return db;
  }

  /** Runs a query off the main thread, where Room allows it. */
  public static <T> T query(Callable<T> callable) {
    try {
      // get() blocks the caller until the callable finishes. Any failure, including the callable's
      // own exception wrapped in ExecutionException, becomes an AssertionError so the test fails
      // with the cause attached.
      return Executors.newSingleThreadExecutor().submit(callable).get();
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  /** Runs the main looper and waits until Room, AsyncTasks and layout have made the condition true. */
  public static void await(BooleanSupplier condition) {
    // 250 rounds of 20 ms looper time plus 20 ms of real sleep give about 5 s of each before
    // giving up. The looper advance runs posted and delayed main-thread work, and the sleep gives
    // background threads real time.
    for (int i = 0; i < 250; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      // Checked after idling, so results that background threads posted to the main thread have
      // already been delivered.
      if (condition.getAsBoolean()) {
        return;
      }
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    throw new AssertionError("condition not met in time");
  }

  /** Waits until the LiveData, seen through view, shows expected. */
  public static <T, R> void expect(R expected, LiveData<T> live, Function<T, R> view) {
    // Room's LiveData only computes while it has an active observer, and observeForever makes it
    // active without a lifecycle.
    Observer<T> observer = value -> { };
    live.observeForever(observer);
    try {
      await(() -> live.getValue() != null && expected.equals(view.apply(live.getValue())));
    } catch (AssertionError timeout) {
      // The assertion below shows what the LiveData holds instead.
    }
    // The observer is removed on both paths, so no test leaves it attached.
    live.removeObserver(observer);
    // A null value is compared as null instead of being passed to view, so an unloaded LiveData
    // fails the assertion rather than throwing.
    assertEquals(expected, live.getValue() == null ? null : view.apply(live.getValue()));
  }

  /** Starts a repository call and returns what its callback was given. */
  public static <T> T callback(java.util.function.Consumer<Consumer<T>> call) {
    List<T> results = new ArrayList<>();
    // Only the first value handed to the callback is returned; later ones are ignored.
    call.accept(results::add);
    await(() -> !results.isEmpty());
    return results.get(0);
  }

  /** A video titled "title " + id whose other fields all differ too, so a column mix-up shows. */
  public static Video video(String id) {
    // Each thumbnail field appends its size to the id, so video("v01") gets "v0160", "v01120" and
    // so on, and the four numbers 11 to 14 are distinct too.
    Video video = new Video();
    video.setId(id);
    video.setTitle("title " + id);
    video.setThumbnail_60_url(id + 60);
    video.setThumbnail_120_url(id + 120);
    video.setThumbnail_180_url(id + 180);
    video.setThumbnail_240_url(id + 240);
    video.setThumbnail_360_url(id + 360);
    video.setThumbnail_480_url(id + 480);
    video.setThumbnail_720_url(id + 720);
    video.setThumbnail_1080_url(id + 1080);
    video.setCreated_time(11);
    video.setDuration(12);
    video.setLikes_total(13);
    video.setViews_total(14);
    return video;
  }

  public static String fields(Video v) {
    // Joins every column in one fixed order with the title last. For example, video("v01") gives
    // "v01,v0160,v01120,…,11,12,13,14,title v01", so comparing two strings shows any swapped
    // column.
    return String.join(",", v.getId(), v.getThumbnail_60_url(), v.getThumbnail_120_url(),
        v.getThumbnail_180_url(), v.getThumbnail_240_url(), v.getThumbnail_360_url(),
        v.getThumbnail_480_url(), v.getThumbnail_720_url(), v.getThumbnail_1080_url(),
        "" + v.getCreated_time(), "" + v.getDuration(), "" + v.getLikes_total(),
        "" + v.getViews_total(), v.getTitle());
  }

  /** Titles of the video rows as the list shows them, top to bottom. */
  public static List<String> titles(RecyclerView list) {
    List<String> titles = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      // Rows without a bound view holder, such as those laid out off screen, or without
      // tv_offline_title, are skipped, so the list can be shorter than getItemCount.
      RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
      TextView title = holder == null ? null : holder.itemView.findViewById(R.id.tv_offline_title);
      if (title != null) {
        titles.add(title.getText().toString());
      }
    }
    return titles;
  }

  /** Follows the adapter's row count through its change notifications alone, as RecyclerView does. */
  public static AtomicInteger notifiedCount(RecyclerView.Adapter<?> adapter) {
    // Starts from the adapter's current count and changes only by what notifications report. For
    // example, 5 rows plus notifyItemRangeInserted(2, 3) gives 8, and a later notifyItemRemoved
    // gives 7. A data change the adapter never announces leaves the count stale, which a test sees
    // by comparing it with getItemCount.
    AtomicInteger count = new AtomicInteger(adapter.getItemCount());
    adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override public void onChanged() {
        // A full refresh carries no delta, so the count is reset to the adapter's own count.
        count.set(adapter.getItemCount());
      }

      @Override public void onItemRangeInserted(int positionStart, int itemCount) {
        count.addAndGet(itemCount);
      }

      @Override public void onItemRangeRemoved(int positionStart, int itemCount) {
        count.addAndGet(-itemCount);
      }
    });
    return count;
  }

  /** The callback the list's ItemTouchHelper hands swipes and drags to. */
  public static ItemTouchHelper.Callback touchCallback(RecyclerView list) throws Exception {
    // ItemTouchHelper.attachToRecyclerView adds the helper as an item decoration, so the
    // decorations are searched and the first helper found wins.
    for (int i = 0; i < list.getItemDecorationCount(); i++) {
      if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
        // The callback is held in ItemTouchHelper's private field mCallback, so tests can call
        // onSwiped or onMove directly.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        return (ItemTouchHelper.Callback) field.get(list.getItemDecorationAt(i));
      }
    }
    throw new AssertionError("no ItemTouchHelper on the list");
  }
}
