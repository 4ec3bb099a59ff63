/*
 * Checks the favorites Repository against its Dao on a fresh database. Rows get ids in insert
 * order and are listed newest first; swap exchanges the videos two rows hold while their ids stay;
 * and delete removes by video id. Each Dao result is mapped before comparing, so the expectations
 * read as plain lists and sets.
 */
package video.player.bestvideostreamer.model;

import static java.util.Arrays.asList;
import static video.player.bestvideostreamer.ui.FragmentHost.expect;
import static video.player.bestvideostreamer.ui.FragmentHost.fields;
import static video.player.bestvideostreamer.ui.FragmentHost.freshDb;
import static video.player.bestvideostreamer.ui.FragmentHost.video;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import video.player.bestvideostreamer.model.db.entity.FavoriteVideo;

@RunWith(RobolectricTestRunner.class)
public class FavoriteVideoTest {
    private final Video a = video("a");
    private final Video b = video("b");
    private FavoriteVideo.Dao dao;
    private FavoriteVideo.Repository repository;

    @Before
    public void setUp() throws Exception {
        dao = freshDb().getFavoriteVideoDao();
        repository = new FavoriteVideo.Repository(RuntimeEnvironment.getApplication());
    }

    /**
     * Renders each row as "rowId=videoId", so the second insert, holding b, reads "2=b".
     */
    private static List<String> rows(List<FavoriteVideo> list) {
        return list.stream().map(f -> f.getId() + "=" + f.getVideo().getId()).collect(Collectors.toList());
    }

    @Test
    public void insertListsNewestFirstWithAllFields() {
        repository.insert(a);
        repository.insert(b);
        // b was inserted second, so it has id 2 and is listed first.
        expect(asList("2=b", "1=a"), dao.select(), FavoriteVideoTest::rows);
        // Index 1 is a, the older row; its video must keep every field that was inserted.
        expect(fields(a), dao.select(), list -> fields(list.get(1).getVideo()));
        // Compared as sets so the test does not depend on the order selectVideoIds returns.
        expect(new HashSet<>(asList("a", "b")), dao.selectVideoIds(), HashSet::new);
    }

    @Test
    public void swapExchangesVideosAndKeepsIds() {
        repository.insert(a, b);
        repository.swap(a, b);
        // The ids stay 2 and 1, but the rows now hold a and b exchanged.
        expect(asList("2=a", "1=b"), dao.select(), FavoriteVideoTest::rows);
    }

    @Test
    public void deleteRemovesByVideoId() {
        repository.insert(a, b);
        repository.delete(a);
        expect(asList("2=b"), dao.select(), FavoriteVideoTest::rows);
    }
}
