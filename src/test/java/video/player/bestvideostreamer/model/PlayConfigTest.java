/*
 * Tests PlayConfig persistence. A new database has exactly one config row with repeat ALL, shuffle
 * off and always-on on. The Repository's toggles cycle repeat and flip shuffle, which the Dao's
 * LiveData shows. AlwaysOnCheckTask reads the stored always-on flag and treats a missing row as
 * on. Repository calls complete asynchronously, so results are read through the FragmentHost
 * helpers query, callback and expect rather than directly.
 */
package video.player.bestvideostreamer.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static video.player.bestvideostreamer.ui.FragmentHost.callback;
import static video.player.bestvideostreamer.ui.FragmentHost.expect;
import static video.player.bestvideostreamer.ui.FragmentHost.freshDb;
import static video.player.bestvideostreamer.ui.FragmentHost.query;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import video.player.bestvideostreamer.model.db.Db;
import video.player.bestvideostreamer.model.db.entity.PlayConfig;
import video.player.bestvideostreamer.model.db.entity.RepeatMode;
import video.player.bestvideostreamer.service.AlwaysOnCheckTask;
import video.player.bestvideostreamer.service.PlayerService;

@RunWith(RobolectricTestRunner.class)
public class PlayConfigTest {
    private Db db;
    private PlayConfig.Repository repository;

    @Before
    public void setUp() throws Exception {
        db = freshDb();
        repository = new PlayConfig.Repository(RuntimeEnvironment.getApplication());
    }

    @Test
    public void newDatabaseGetsOneDefaultConfig() {
        PlayConfig config = query(() -> db.getPlayConfigDao().select());
        assertEquals(RepeatMode.ALL, config.getRepeatMode());
        assertFalse(config.isShuffle());
        assertTrue(config.isAlwaysOn());
        // Counts rows with raw SQL so that a second default row would fail the test.
        assertEquals(1, (int) query(() -> {
            try (Cursor cursor = db.query("SELECT COUNT(*) FROM PlayConfig", null)) {
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
        }));
    }

    @Test
    public void toggleRepeatCyclesAndToggleShuffleFlips() {
        LiveData<RepeatMode> repeat = db.getPlayConfigDao().selectRepeatLive();
        expect(RepeatMode.ALL, repeat, mode -> mode);
        // Repeat cycles ALL, SINGLE, NONE and back to ALL, so three toggles return to the start.
        for (RepeatMode next : new RepeatMode[] {RepeatMode.SINGLE, RepeatMode.NONE, RepeatMode.ALL}) {
            repository.toggleRepeat();
            expect(next, repeat, mode -> mode);
        }
        LiveData<Boolean> shuffle = db.getPlayConfigDao().selectShuffleLive();
        expect(false, shuffle, on -> on);
        repository.toggleShuffle();
        expect(true, shuffle, on -> on);
        repository.toggleShuffle();
        expect(false, shuffle, on -> on);
    }

    @Test
    public void shuffledNextOnAnEmptyPlaylistGivesNoVideo() {
        // Shuffle is on and the fresh database has an empty playlist, so next must report null
        // rather than fail to pick.
        repository.toggleShuffle();
        assertNull(callback(repository::next));
    }

    @Test
    public void alwaysOnIsStoredAndRead() {
        // callback hands the asynchronous getter a consumer and returns the value it receives.
        assertTrue(callback(repository::getAlwaysOn));
        repository.setAlwaysOn(false);
        assertFalse(callback(repository::getAlwaysOn));
    }

    @Test
    public void alwaysOnCheckReadsTheRowAndTreatsAMissingOneAsOn() throws Exception {
        // The task is constructed with a created PlayerService, so one is built first.
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        repository.setAlwaysOn(false);
        // execute returns the task, whose get waits up to ten seconds for the answer.
        assertFalse(new AlwaysOnCheckTask(service).execute().get(10, TimeUnit.SECONDS));
        query(() -> {
            // Deletes the row with raw SQL through the open helper, bypassing the Dao, to leave no
            // config row at all.
            db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM PlayConfig");
            return null;
        });
        assertTrue(new AlwaysOnCheckTask(service).execute().get(10, TimeUnit.SECONDS));
    }
}
