package video.player.bestvideostreamer.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import video.player.bestvideostreamer.R;
import video.player.bestvideostreamer.model.Video;
import video.player.bestvideostreamer.model.db.Db;

/**
 * Test host for the tab fragments: shows one fragment in an activity that implements
 * PlayerStarter, as MainActivity does, and counts the player starts it is asked for. (MainActivity
 * itself starts a request to the outside video API in onCreate.)
 */
public class FragmentHost extends AppCompatActivity implements PlayerStarter {

  public int playerStarts;

  @Override public void startPlayerService() {
    playerStarts++;
  }

  public static FragmentHost show(Fragment fragment) {
    FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
    host.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, fragment).commitNow();
    return host;
  }

  /** Starts each test on a new, empty database; Db keeps its instance in a static field. */
  public static Db freshDb() throws Exception {
    Field field = Db.class.getDeclaredField("instance");
    field.setAccessible(true);
    Db old = (Db) field.get(null);
    if (old != null) {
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
      return Executors.newSingleThreadExecutor().submit(callable).get();
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  /** Runs the main looper and waits until Room, AsyncTasks and layout have made the condition true. */
  public static void await(BooleanSupplier condition) {
    for (int i = 0; i < 250; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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

  public static Video video(String id) {
    Video video = new Video();
    video.setId(id);
    video.setTitle("title " + id);
    return video;
  }

  /** Titles of the video rows as the list shows them, top to bottom. */
  public static List<String> titles(RecyclerView list) {
    List<String> titles = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
      TextView title = holder == null ? null : holder.itemView.findViewById(R.id.tv_offline_title);
      if (title != null) {
        titles.add(title.getText().toString());
      }
    }
    return titles;
  }

  /** The callback the list's ItemTouchHelper hands swipes and drags to. */
  public static ItemTouchHelper.Callback touchCallback(RecyclerView list) throws Exception {
    for (int i = 0; i < list.getItemDecorationCount(); i++) {
      if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        return (ItemTouchHelper.Callback) field.get(list.getItemDecorationAt(i));
      }
    }
    throw new AssertionError("no ItemTouchHelper on the list");
  }
}
