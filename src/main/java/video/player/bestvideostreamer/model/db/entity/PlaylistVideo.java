/*
 * Stores the playlist as rows pairing an entry id with a Video and edits them through background
 * tasks. Repository is the entry point: each call builds one AsyncTask around the DAO from Db,
 * starts it with execute() and returns at once, with no completion callback. Deletion and swapping
 * find entries by Video.getId(). PlayConfig keeps the current entry's id, so edits here change
 * what PlayConfig.Repository resolves as current or next.
 */
package video.player.bestvideostreamer.model.db.entity;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

import video.player.bestvideostreamer.model.Video;
import video.player.bestvideostreamer.model.db.Db;

public class PlaylistVideo {
    /**
     * Entry id that PlayConfig.currentId and the DAO's selectById and selectNext use; it is
     * separate from the Video's own string id.
     */
    private long id;

    private Video video;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public interface Dao {
        void update(PlaylistVideo... videos);

        void insert(PlaylistVideo... videos);

        void clear();

        void deleteByVideoId(String videoId);

        PlaylistVideo selectAt(int index);

        PlaylistVideo selectNext(long id);

        PlaylistVideo selectFirst();

        int count();

        PlaylistVideo selectByVideoId(String videoId);

        PlaylistVideo selectById(long id);

        LiveData<List<PlaylistVideo>> select();

        LiveData<List<String>> selectVideoIds();
    }

    public static class Repository {
        private final Dao dao;

        public Repository(Context context) {
            dao = Db.getInstance(context).getPlaylistVideoDao();
        }

        public void delete(Video... videos) {
            new DeleteTask(dao).execute(videos);
        }

        public void insert(Video... videos) {
            new InsertTask(dao).execute(videos);
        }

        public void swap(Video v1, Video v2) {
            new SwapTask(dao, v1, v2).execute();
        }
    }

    private static class DeleteTask extends AsyncTask<Video, Void, Void> {
        private final Dao dao;

        public DeleteTask(Dao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Video... videos) {
            for (Video video : videos) {
                // One DAO call per video; an empty argument list deletes nothing.
                dao.deleteByVideoId(video.getId());
            }
            return null;
        }
    }

    private static class InsertTask extends AsyncTask<Video, Void, Void> {
        private final Dao dao;

        public InsertTask(Dao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Video... videos) {
            PlaylistVideo[] playlistVideos = new PlaylistVideo[videos.length];
            for (int i = 0; i < videos.length; i++) {
                // New entries keep the default id 0, and all of them go to one insert call in
                // argument order.
                playlistVideos[i] = new PlaylistVideo();
                playlistVideos[i].setVideo(videos[i]);
            }
            dao.insert(playlistVideos);
            return null;
        }
    }

    private static class SwapTask extends AsyncTask<Void, Void, Void> {
        private final Dao dao;
        private final Video v1;
        private final Video v2;

        public SwapTask(Dao dao, Video v1, Video v2) {
            this.dao = dao;
            this.v1 = v1;
            this.v2 = v2;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            PlaylistVideo p1 = dao.selectByVideoId(v1.getId());
            PlaylistVideo p2 = dao.selectByVideoId(v2.getId());
            // Direct field access works because SwapTask is nested in PlaylistVideo. Each entry
            // keeps its id and takes the other's video, so the two videos trade places while the
            // ids stay put.
            p1.video = v2;
            p2.video = v1;
            dao.update(p1, p2);
            return null;
        }
    }
}
