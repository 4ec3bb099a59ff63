/*
 * Gives the search screen LiveData streams read from the database: favorite and playlist ids and
 * rows, plus the shuffle and repeat settings. The three DAOs are fetched from Db in the
 * constructor. Each getter builds its query on its first call and returns that same LiveData
 * afterwards, so all observers of one getter share one stream, and a query that is never asked for
 * is never built.
 */
package video.player.bestvideostreamer.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import video.player.bestvideostreamer.model.db.Db;
import video.player.bestvideostreamer.model.db.entity.FavoriteVideo;
import video.player.bestvideostreamer.model.db.entity.PlayConfig;
import video.player.bestvideostreamer.model.db.entity.PlaylistVideo;
import video.player.bestvideostreamer.model.db.entity.RepeatMode;

public class SearchViewModel extends AndroidViewModel {

  private final FavoriteVideo.Dao favoriteDao;
  private final PlaylistVideo.Dao playlistDao;
  private final PlayConfig.Dao configDao;
  /**
   * Each of these fields stays null until its getter's first call.
   */
  private LiveData<List<String>> favoriteIds = null;
  private LiveData<List<FavoriteVideo>> favorites = null;
  private LiveData<List<String>> playlistIds = null;
  private LiveData<List<PlaylistVideo>> playlist = null;
  private LiveData<Boolean> shuffle = null;
  private LiveData<RepeatMode> repeatMode = null;

  public SearchViewModel(Application application) {
    super(application);

    favoriteDao = Db.getInstance(application).getFavoriteVideoDao();
    playlistDao = Db.getInstance(application).getPlaylistVideoDao();
    configDao = Db.getInstance(application).getPlayConfigDao();
  }

  /**
   * The field is checked, then the lock on this object is taken and the field is checked again. A
   * caller that finds the field set skips the lock. Of two first callers, the second finds the
   * field already filled by the first and returns it.
   */
  public LiveData<List<String>> getFavoriteIds() {
    if (favoriteIds == null) {
      synchronized (this) {
        if (favoriteIds == null) {
          favoriteIds = favoriteDao.selectVideoIds();
        }
      }
    }
    return favoriteIds;
  }

  public LiveData<List<FavoriteVideo>> getFavorites() {
    if (favorites == null) {
      synchronized (this) {
        if (favorites == null) {
          favorites = favoriteDao.select();
        }
      }
    }
    return favorites;
  }

  public LiveData<List<String>> getPlaylistIds() {
    if (playlistIds == null) {
      synchronized (this) {
        if (playlistIds == null) {
          playlistIds = playlistDao.selectVideoIds();
        }
      }
    }
    return playlistIds;
  }

  public LiveData<List<PlaylistVideo>> getPlaylist() {
    if (playlist == null) {
      synchronized (this) {
        if (playlist == null) {
          playlist = playlistDao.select();
        }
      }
    }
    return playlist;
  }

  /**
   * Boolean live stream of the stored shuffle setting, built once like the getters above.
   */
  public LiveData<Boolean> getShuffle() {
    if (shuffle == null) {
      synchronized (this) {
        if (shuffle == null) {
          shuffle = configDao.selectShuffleLive();
        }
      }
    }
    return shuffle;
  }

  /**
   * Same once-only creation for the stored repeat mode.
   */
  public LiveData<RepeatMode> getRepeatMode() {
    if (repeatMode == null) {
      synchronized (this) {
        if (repeatMode == null) {
          repeatMode = configDao.selectRepeatLive();
        }
      }
    }
    return repeatMode;
  }
}
