/*
 * Keeps the player's stored playback settings (current playlist entry id, shuffle flag, repeat
 * mode, always-on flag) and uses them to walk the playlist. Repository is the entry point: each of
 * its methods builds one AsyncTask around the PlayConfig and PlaylistVideo DAOs from Db and calls
 * execute(), so database work runs off the main thread and any result reaches the Consumer or
 * Runnable in onPostExecute. Each task reads or writes the row returned by Dao.select(). The tasks
 * that move playback store the chosen PlaylistVideo id in currentId, and NextVideoTask writes 0
 * there when playback stops.
 */
package video.player.bestvideostreamer.model.db.entity;

import android.content.Context;
import android.os.AsyncTask;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;

import java.util.Random;

import video.player.bestvideostreamer.model.Video;
import video.player.bestvideostreamer.model.db.Db;

public class PlayConfig {
    /**
     * The update adapter finds the row with WHERE dummy = ?, so a config passed to update() must
     * carry the dummy value that select() read from the row.
     */
    private int dummy;
    /**
     * Id of the current PlaylistVideo entry, not of a Video; GetCurrentVideoTask treats 0 or less
     * as unset and falls back to the first entry.
     */
    private long currentId;
    private boolean shuffle;
    /**
     * ALL and true are defaults only for an instance built in code; select() overwrites every
     * field from the stored row.
     */
    private RepeatMode repeatMode = RepeatMode.ALL;
    private boolean alwaysOn = true;

    public int getDummy() {
        return dummy;
    }

    public void setDummy(int dummy) {
        this.dummy = dummy;
    }

    public long getCurrentId() {
        return currentId;
    }

    public void setCurrentId(long currentId) {
        this.currentId = currentId;
    }

    public boolean isShuffle() {
        return shuffle;
    }

    public void setShuffle(boolean shuffle) {
        this.shuffle = shuffle;
    }

    public RepeatMode getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(RepeatMode repeatMode) {
        this.repeatMode = repeatMode;
    }

    public boolean isAlwaysOn() {
        return alwaysOn;
    }

    public void setAlwaysOn(boolean alwaysOn) {
        this.alwaysOn = alwaysOn;
    }

    /**
     * updateRepeat, toggleShuffle and updateAlwaysOn run statements with no WHERE clause, so they
     * change every row, while update() targets only the row whose dummy matches.
     */
    public interface Dao {
        void insert(PlayConfig config);

        void update(PlayConfig config);

        void updateRepeat(RepeatMode repeatMode);

        void toggleShuffle();

        void updateAlwaysOn(boolean alwaysOn);

        PlayConfig select();

        LiveData<Boolean> selectShuffleLive();

        LiveData<RepeatMode> selectRepeatLive();
    }

    /**
     * execute() runs tasks on AsyncTask's default serial executor, so calls made one after another
     * run in that order, and none of them blocks the caller.
     */
    public static class Repository {
        private final Dao configDao;
        private final PlaylistVideo.Dao listDao;
        private final Context context;

        public Repository(Context context) {
            this.context = context;
            configDao = Db.getInstance(context).getPlayConfigDao();
            listDao = Db.getInstance(context).getPlaylistVideoDao();
        }

        public void setCurrentVideo(Video video, Runnable onComplete) {
            new SetCurrentVideoTask(configDao, listDao, onComplete).execute(video);
        }

        public void getCurrentVideo(Consumer<Video> consumer) {
            new GetCurrentVideoTask(configDao, listDao, consumer).execute();
        }

        public void next(Consumer<Video> consumer) {
            new NextVideoTask(configDao, listDao, consumer).execute();
        }

        public void toggleRepeat() {
            new ToggleRepeatTask(configDao).execute();
        }

        public void toggleShuffle() {
            new ToggleShuffleTask(configDao).execute();
        }

        public void getAlwaysOn(Consumer<Boolean> consumer) {
            new GetAlwaysOnTask(configDao, consumer).execute();
        }

        public void setAlwaysOn(boolean alwaysOn) {
            new SetAlwaysOnTask(configDao).execute(alwaysOn);
        }
    }

    /**
     * Makes the given video current; if no playlist entry holds it, the playlist is replaced by a
     * list holding only that video.
     */
    private static class SetCurrentVideoTask extends AsyncTask<Video, Void, Void> {
        private final Dao configDao;
        private final PlaylistVideo.Dao listDao;
        private final Runnable onComplete;

        public SetCurrentVideoTask(Dao configDao, PlaylistVideo.Dao listDao, Runnable onComplete) {
            this.configDao = configDao;
            this.listDao = listDao;
            this.onComplete = onComplete;
        }

        @Override
        protected Void doInBackground(Video... videos) {
            Video video = videos[0];
            PlaylistVideo playlistVideo = listDao.selectByVideoId(video.getId());
            if (playlistVideo == null) {
                // Clearing first means a video chosen from outside the playlist replaces the whole
                // list instead of joining it.
                listDao.clear();
                playlistVideo = new PlaylistVideo();
                playlistVideo.setVideo(video);
                listDao.insert(playlistVideo);
            }
            // Precondition: the PlayConfig row exists, because select() yields null on an empty
            // table.
            PlayConfig config = configDao.select();
            config.setCurrentId(playlistVideo.getId());
            configDao.update(config);
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            if (onComplete != null) {
                // Runs on the main thread only after the write above has finished, so a caller can
                // safely call getCurrentVideo from here.
                onComplete.run();
            }
        }
    }

    /**
     * Resolves the current video. When currentId is 0 or names a deleted entry it falls back to
     * the first entry and saves that as current, so a later next() starts from it.
     */
    private static class GetCurrentVideoTask extends AsyncTask<Void, Void, Video> {
        private final Dao configDao;
        private final PlaylistVideo.Dao listDao;
        private final Consumer<Video> consumer;

        public GetCurrentVideoTask(Dao configDao, PlaylistVideo.Dao listDao, Consumer<Video> consumer) {
            this.configDao = configDao;
            this.listDao = listDao;
            this.consumer = consumer;
        }

        @Override
        protected Video doInBackground(Void... voids) {
            PlayConfig config = configDao.select();
            PlaylistVideo playlistVideo = null;
            if (config.getCurrentId() > 0) {
                playlistVideo = listDao.selectById(config.currentId);
            }
            if (playlistVideo == null) {
                playlistVideo = listDao.selectFirst();
                if (playlistVideo != null) {
                    config.setCurrentId(playlistVideo.getId());
                    configDao.update(config);
                }
            }
            // The consumer gets null when no entry was found, as with an empty playlist.
            return playlistVideo != null ? playlistVideo.getVideo() : null;
        }

        @Override
        protected void onPostExecute(Video video) {
            if (consumer != null) {
                consumer.accept(video);
            }
        }
    }

    /**
     * Picks the entry after the current one under the repeat and shuffle settings, saves it as
     * current and hands its video to the consumer. SINGLE takes priority over shuffle. Example
     * without shuffle, on the last of three entries: selectNext returns null, so ALL wraps to
     * selectFirst while NONE ends with null.
     */
    private static class NextVideoTask extends AsyncTask<Void, Void, Video> {
        private final Dao configDao;
        private final PlaylistVideo.Dao listDao;
        private final Consumer<Video> consumer;

        public NextVideoTask(Dao configDao, PlaylistVideo.Dao listDao, Consumer<Video> consumer) {
            this.configDao = configDao;
            this.listDao = listDao;
            this.consumer = consumer;
        }

        @Override
        protected Video doInBackground(Void... voids) {
            PlayConfig config = configDao.select();
            PlaylistVideo playlistVideo;
            if (config.getRepeatMode() == RepeatMode.SINGLE) {
                // SINGLE replays the current entry; if currentId is 0 or its entry is gone this is
                // null and playback stops.
                playlistVideo = listDao.selectById(config.getCurrentId());
            } else if (config.isShuffle()) {
                int count = listDao.count();
                // Shuffle is handled here, so the mode is NONE or ALL. With one entry that is
                // already current, NONE stops (null) and ALL plays it again. An empty playlist
                // has no next entry.
                if (count == 0) {
                    playlistVideo = null;
                } else if (count == 1) {
                    playlistVideo = listDao.selectFirst();
                    playlistVideo = playlistVideo.getId() == config.getCurrentId() &&
                            config.getRepeatMode() != RepeatMode.ALL ? null : playlistVideo;
                } else if (count == 2) {
                    // With two entries the next is simply the other one: selectNext finds it when
                    // the current entry is first, and the fallback to selectFirst covers the
                    // current entry being last.
                    playlistVideo = listDao.selectNext(config.getCurrentId());
                    if (playlistVideo == null) {
                        playlistVideo = listDao.selectFirst();
                    }
                } else {
                    // Pick a random entry other than the current one
                    do {
                        // count is at least 3 here, so nextInt(count) yields 0 to count-1 and the
                        // loop repeats only when it lands on the current entry's position.
                        int index = new Random(System.currentTimeMillis()).nextInt(count);
                        playlistVideo = listDao.selectAt(index);
                    } while (playlistVideo.getId() == config.getCurrentId());
                }
            } else {
                playlistVideo = listDao.selectNext(config.getCurrentId());
                if (playlistVideo == null && config.getRepeatMode() == RepeatMode.ALL) {
                    playlistVideo = listDao.selectFirst();
                }
            }
            // Writing 0 on stop makes a later getCurrentVideo fall back to the first entry, since
            // it looks up only ids above 0.
            config.setCurrentId(playlistVideo == null ? 0 : playlistVideo.getId());
            configDao.update(config);
            return playlistVideo != null ? playlistVideo.getVideo() : null;
        }

        @Override
        protected void onPostExecute(Video video) {
            if (consumer != null) {
                consumer.accept(video);
            }
        }
    }

    /**
     * Cycles the mode NONE to ALL to SINGLE and back to NONE; observers of selectRepeatLive see
     * the change once updateRepeat commits.
     */
    private static class ToggleRepeatTask extends AsyncTask<Void, Void, Void> {
        private final Dao configDao;

        public ToggleRepeatTask(Dao configDao) {
            this.configDao = configDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            PlayConfig config = configDao.select();
            // The initial value satisfies definite assignment, since the switch has no default
            // branch, though each enum constant has a case.
            RepeatMode mode = RepeatMode.NONE;
            switch (config.getRepeatMode()) {
                case NONE:
                    mode = RepeatMode.ALL;
                    break;
                case ALL:
                    mode = RepeatMode.SINGLE;
                    break;
                case SINGLE:
                    mode = RepeatMode.NONE;
                    break;
            }
            configDao.updateRepeat(mode);
            return null;
        }
    }

    private static class ToggleShuffleTask extends AsyncTask<Void, Void, Void> {
        private final Dao configDao;

        public ToggleShuffleTask(Dao configDao) {
            this.configDao = configDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The flip happens in SQL, so no prior read is needed, and observers of
            // selectShuffleLive receive the new value.
            configDao.toggleShuffle();
            return null;
        }
    }

    private static class GetAlwaysOnTask extends AsyncTask<Void, Void, Boolean> {
        private final Dao configDao;
        private final Consumer<Boolean> consumer;

        public GetAlwaysOnTask(Dao configDao, Consumer<Boolean> consumer) {
            this.configDao = configDao;
            this.consumer = consumer;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            PlayConfig config = configDao.select();
            // Only the alwaysOn flag is passed on, and it is delivered on the main thread in
            // onPostExecute.
            return config.isAlwaysOn();
        }

        @Override
        protected void onPostExecute(Boolean alwaysOn) {
            if (consumer != null) {
                consumer.accept(alwaysOn);
            }
        }
    }

    private static class SetAlwaysOnTask extends AsyncTask<Boolean, Void, Void> {
        private final Dao configDao;

        public SetAlwaysOnTask(Dao configDao) {
            this.configDao = configDao;
        }

        @Override
        protected Void doInBackground(Boolean... booleans) {
            // Only the first argument is read; Repository.setAlwaysOn always passes exactly one.
            boolean alwaysOn = booleans[0];
            configDao.updateAlwaysOn(alwaysOn);
            return null;
        }
    }
}
