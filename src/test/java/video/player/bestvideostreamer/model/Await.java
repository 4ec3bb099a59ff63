package video.player.bestvideostreamer.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import video.player.bestvideostreamer.model.db.Db;

/**
 * Shared by the model tests: a fresh database, Room work off the main thread, and idling the main
 * looper until AsyncTask callbacks or LiveData values arrive.
 */
final class Await {
    private Await() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Drops the shared Db and its file, then waits for the new one's default PlayConfig row. */
    static Db freshDb() throws Exception {
        Field instance = Db.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            ((Db) instance.get(null)).close();
        }
        instance.set(null, null);
        context().deleteDatabase("streamer");
        Db db = Db.getInstance(context());
        assertTrue(until(() -> background(() -> db.getPlayConfigDao().select()) != null));
        return db;
    }

    /** Room refuses queries on the main thread, which is the test thread. */
    static <T> T background(Callable<T> work) {
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        try {
            return task.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper in a short loop until done holds; false after ten seconds. */
    static boolean until(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }

    /** Waits until the LiveData, seen through view, shows expected. */
    static <T, R> void expect(R expected, LiveData<T> live, Function<T, R> view) {
        Observer<T> observer = value -> { };
        live.observeForever(observer);
        until(() -> live.getValue() != null && expected.equals(view.apply(live.getValue())));
        live.removeObserver(observer);
        assertEquals(expected, live.getValue() == null ? null : view.apply(live.getValue()));
    }

    /** Starts a repository call and returns what its callback was given. */
    static <T> T callback(java.util.function.Consumer<Consumer<T>> call) {
        List<T> results = new ArrayList<>();
        call.accept(results::add);
        assertTrue("no callback", until(() -> !results.isEmpty()));
        return results.get(0);
    }

    /** A video whose fields all differ, so a column mix-up shows in fields(). */
    static Video video(String id) {
        Video video = new Video();
        video.setId(id);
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
        video.setTitle(id + "title");
        return video;
    }

    static String fields(Video v) {
        return String.join(",", v.getId(), v.getThumbnail_60_url(), v.getThumbnail_120_url(),
                v.getThumbnail_180_url(), v.getThumbnail_240_url(), v.getThumbnail_360_url(),
                v.getThumbnail_480_url(), v.getThumbnail_720_url(), v.getThumbnail_1080_url(),
                "" + v.getCreated_time(), "" + v.getDuration(), "" + v.getLikes_total(),
                "" + v.getViews_total(), v.getTitle());
    }
}
