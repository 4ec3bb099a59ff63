/*
 * Gives the app one shared Room database named "streamer" and its DAOs for favourite videos,
 * playlist videos and the play configuration. getInstance builds it on first use; if the stored
 * schema version has no migration path, Room drops and recreates the tables instead of failing.
 * The creation callback runs once, when the database file is first made, and queues the insertion
 * of a default PlayConfig row.
 */
package video.player.bestvideostreamer.model.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import video.player.bestvideostreamer.model.db.entity.FavoriteVideo;
import video.player.bestvideostreamer.model.db.entity.PlayConfig;
import video.player.bestvideostreamer.model.db.entity.PlaylistVideo;

/**
 * App's Local database
 */
public abstract class Db extends RoomDatabase {

    public abstract FavoriteVideo.Dao getFavoriteVideoDao();

    public abstract PlaylistVideo.Dao getPlaylistVideoDao();

    public abstract PlayConfig.Dao getPlayConfigDao();

    private static Db instance;

    /**
     * Returns the cached instance; on the first call the null check is repeated inside the class
     * lock so two racing threads build only one database.
     */
    public static Db getInstance(Context context) {
        if (Db.instance == null) {
            synchronized (Db.class) {
                if (Db.instance == null) {
                    Db.instance = Room.databaseBuilder(context, Db.class, "streamer")
                            .fallbackToDestructiveMigration()
                            .addCallback(new Callback() {

                                @Override
                                public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                                    super.onCreate(db);

                                    // Insert the default play config on a background thread,
                                    // which ends once it is done.
                                    ExecutorService executor = Executors.newSingleThreadScheduledExecutor();
                                    executor.execute(() -> {
                                        insertDefaultPlayConfig(context);
                                    });
                                    // shutdown does not wait, so onCreate returns at once while
                                    // the queued insert still runs to completion.
                                    executor.shutdown();
                                }

                                // This goes through getInstance rather than the db passed to the
                                // callback, so it relies on the singleton already being assigned
                                // when the executor runs.
                                private static void insertDefaultPlayConfig(Context context) {
                                    Db.getInstance(context).getPlayConfigDao().insert(new PlayConfig());
                                }
                            })
                            .build();
                }
            }
        }

        return Db.instance;
    }
}
