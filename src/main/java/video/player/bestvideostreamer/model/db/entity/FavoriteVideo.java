/*
 * Stores each favorite as one row: a numeric row id plus the Video whose fields fill the rest of
 * that row. Repository takes the Dao from the shared Db instance and runs each change on its own
 * AsyncTask. Its methods therefore return before the database work is done and report no result or
 * error. Reads reach callers only through the Dao's LiveData queries. Swapping exchanges videos
 * between existing rows, so row ids, and any order built on them, change hands.
 */
package video.player.bestvideostreamer.model.db.entity;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

import video.player.bestvideostreamer.model.Video;
import video.player.bestvideostreamer.model.db.Db;

public class FavoriteVideo {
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

    /**
     * The void and single-row methods run synchronously, which is why Repository calls them only
     * from the tasks' doInBackground.
     */
    public interface Dao {
        void insert(FavoriteVideo... videos);

        void update(FavoriteVideo... videos);

        void deleteByVideoId(String videoId);

        FavoriteVideo selectByVideoId(String videoId);

        LiveData<List<FavoriteVideo>> select();

        LiveData<List<String>> selectVideoIds();
    }

    public static class Repository {
        private final Dao dao;

        public Repository(Context context) {
            Db db = Db.getInstance(context);

            dao = db.getFavoriteVideoDao();
        }

        public void delete(Video... videos) {
            new DeleteTask(dao).execute(videos);
        }

        public void insert(Video... videos) {
            new InsertTask(dao).execute(videos);
        }

        /**
         * Both videos are looked up by video id, so each must already have a favorite row.
         */
        public void swap(Video video1, Video video2) {
            new SwapTask(dao, video1, video2).execute();
        }
    }

    private static class DeleteTask extends AsyncTask<Video, Void, Void> {
        private final Dao dao;

        public DeleteTask(Dao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Video... videos) {

            for (Video video : videos)
                dao.deleteByVideoId(video.getId());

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
            // Each new entity keeps the default id 0, which the insert statement replaces with
            // NULL.
            FavoriteVideo[] entities = new FavoriteVideo[videos.length];

            for (int i = 0; i < videos.length; ++i) {
                entities[i] = new FavoriteVideo();
                entities[i].setVideo(videos[i]);
            }

            dao.insert(entities);

            return null;
        }
    }

    private static class SwapTask extends AsyncTask<Void, Void, Void> {
        private final Dao dao;
        private final Video first;
        private final Video second;

        public SwapTask(Dao dao, Video first, Video second) {
            this.dao = dao;
            this.first = first;
            this.second = second;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Each lookup returns the first row holding that video id, or null when none does.
            FavoriteVideo firstEntity = dao.selectByVideoId(first.getId());
            FavoriteVideo secondEntity = dao.selectByVideoId(second.getId());

            // exchange the videos between the two rows, keeping their ids
            firstEntity.video = second;
            secondEntity.video = first;

            // One update call writes both rows in a single transaction, so they change together or
            // not at all.
            dao.update(firstEntity, secondEntity);

            return null;
        }
    }
}
