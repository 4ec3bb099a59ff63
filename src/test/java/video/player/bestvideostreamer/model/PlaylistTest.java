/*
 * Covers PlaylistVideo.Repository together with PlayConfig.Repository's current-video and next
 * logic on a fresh database. Playlist rows get increasing ids in insert order and keep them across
 * delete and swap. Setting a current video keeps the playlist when the video is in it and replaces
 * it otherwise. next follows the repeat mode in order and, when shuffled, avoids the current
 * entry. The helpers turn asynchronous callbacks into return values, so each step finishes before
 * the next starts.
 */
package video.player.bestvideostreamer.model;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static video.player.bestvideostreamer.ui.FragmentHost.callback;
import static video.player.bestvideostreamer.ui.FragmentHost.expect;
import static video.player.bestvideostreamer.ui.FragmentHost.fields;
import static video.player.bestvideostreamer.ui.FragmentHost.freshDb;
import static video.player.bestvideostreamer.ui.FragmentHost.query;
import static video.player.bestvideostreamer.ui.FragmentHost.video;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import video.player.bestvideostreamer.model.db.Db;
import video.player.bestvideostreamer.model.db.entity.PlayConfig;
import video.player.bestvideostreamer.model.db.entity.PlaylistVideo;

@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {
    private final Video a = video("a");
    private final Video b = video("b");
    private final Video c = video("c");
    private Db db;
    private PlaylistVideo.Repository playlist;
    private PlayConfig.Repository config;

    @Before
    public void setUp() throws Exception {
        db = freshDb();
        playlist = new PlaylistVideo.Repository(RuntimeEnvironment.getApplication());
        config = new PlayConfig.Repository(RuntimeEnvironment.getApplication());
    }

    private static List<String> rows(List<PlaylistVideo> list) {
        return list.stream().map(p -> p.getId() + "=" + p.getVideo().getId()).collect(Collectors.toList());
    }

    /**
     * Asserts the playlist rows, in order, as "id=videoId" strings.
     */
    private void expectRows(String... rows) {
        expect(asList(rows), db.getPlaylistVideoDao().select(), PlaylistTest::rows);
    }

    /**
     * Waits until setCurrentVideo's completion runnable runs, passing null through callback
     * because only completion matters.
     */
    private void play(Video video) {
        callback(done -> config.setCurrentVideo(video, () -> done.accept(null)));
    }

    /**
     * Null when no current video resolves, otherwise its id.
     */
    private String current() {
        Video video = callback(config::getCurrentVideo);
        return video == null ? null : video.getId();
    }

    private String next() {
        Video video = callback(config::next);
        return video == null ? null : video.getId();
    }

    @Test
    public void insertListsInIdOrderWithAllFields() {
        playlist.insert(a, b);
        playlist.insert(c);
        expectRows("1=a", "2=b", "3=c");
        expect(fields(c), db.getPlaylistVideoDao().select(), list -> fields(list.get(2).getVideo()));
        expect(asList("a", "b", "c"), db.getPlaylistVideoDao().selectVideoIds(), ids -> ids);
    }

    @Test
    public void deleteAndSwapKeepIds() {
        playlist.insert(a, b, c);
        playlist.delete(b);
        // After b is deleted, swapping a and c leaves ids 1 and 3 holding c and a.
        playlist.swap(a, c);
        expectRows("1=c", "3=a");
    }

    @Test
    public void setCurrentVideoKeepsOrReplacesThePlaylist() {
        playlist.insert(a, b);
        play(b);
        // b is already in the playlist, so the rows stay as they were.
        expectRows("1=a", "2=b");
        assertEquals("b", current());
        play(c);
        // c is not in the playlist, so the playlist is replaced by a single row, and its id
        // continues at 3 rather than restarting.
        expectRows("3=c");
        assertEquals("c", current());
    }

    @Test
    public void getCurrentVideoFallsBackToFirstOrNull() {
        assertNull(current());
        playlist.insert(a, b);
        play(b);
        // The current row is gone, so getCurrentVideo falls back to the first remaining row.
        playlist.delete(b);
        assertEquals("a", current());
    }

    @Test
    public void nextInOrderFollowsRepeatMode() {
        playlist.insert(a, b, c);
        play(c);
        // c is last, and with repeat ALL next wraps around to the first entry.
        assertEquals("a", next());
        // Repeat is now SINGLE, so next returns the current video a again.
        config.toggleRepeat();
        assertEquals("a", next());
        // Repeat is now NONE: next advances to b, then c, then gives null at the end.
        config.toggleRepeat();
        assertEquals("b", next());
        assertEquals("c", next());
        assertNull(next());
        // Running off the end also resets the stored current id to 0.
        assertEquals(0, query(() -> db.getPlayConfigDao().select()).getCurrentId());
    }

    @Test
    public void shuffleNeverPicksTheCurrentEntryUnlessItIsTheOnlyOne() {
        playlist.insert(a);
        // Shuffle on, then two repeat toggles take the mode from ALL through SINGLE to NONE.
        config.toggleShuffle();
        config.toggleRepeat();
        config.toggleRepeat();
        play(a);
        // With NONE and only the current entry, shuffle has nothing else to pick and gives null.
        assertNull(next());
        // Back to ALL: a lone entry may be picked again, as it is the only one.
        config.toggleRepeat();
        play(a);
        assertEquals("a", next());
        playlist.insert(b);
        // With two entries, shuffle must alternate between them.
        assertEquals("b", next());
        assertEquals("a", next());
        playlist.insert(c);
        String current = "a";
        // Ten shuffled picks among three entries, none of them equal to the one before.
        for (int i = 0; i < 10; i++) {
            String picked = next();
            assertNotEquals(current, picked);
            current = picked;
        }
    }
}
