/*
 * Stores and reads playlist entries in one SQLite table through Room. Each row holds a numeric id
 * plus the fields of one Video, flattened into fourteen columns. Writes go through adapters and
 * shared statements built once in the constructor, and each write runs in its own transaction on
 * __db. Reads turn cursor rows back into PlaylistVideo objects and rebuild the nested Video only
 * when at least one of its columns is non-null. Two reads return LiveData that re-run their query
 * whenever the PlaylistVideo table is invalidated; the rest run once on the calling thread.
 * Ascending id gives the playlist its order, which selectFirst, selectNext and selectAt walk.
 */
package video.player.bestvideostreamer.model.db.entity;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import video.player.bestvideostreamer.model.Video;

/**
 * Implements PlaylistVideo.Dao over the RoomDatabase passed to the constructor. Every statement,
 * transaction and change notification goes through that single handle. Instances hold no per-call
 * state beyond the reusable statements, so the write methods never share parameter values between
 * calls.
 */
public final class PlaylistVideoDao_Impl implements PlaylistVideo.Dao {
  /**
   * Used for every transaction bracket, every one-shot query and the invalidation tracker behind
   * the LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Builds its INSERT text once, then binds one PlaylistVideo per row through the bind override
   * below.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPlaylistVideo;

  /**
   * Binds the same fifteen values as the insert adapter, plus a sixteenth for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPlaylistVideo;

  /**
   * Reused across calls. Every acquire must be matched by a release, or later callers cannot get
   * the statement back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByVideoId;

  /**
   * Follows the same acquire and release rule as the delete-by-video statement; it carries no
   * parameters.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public PlaylistVideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaylistVideo = new EntityInsertionAdapter<PlaylistVideo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL before it reaches the id column, while a nonzero
        // id is written as given. OR ABORT makes a constraint conflict throw. In insert() that
        // exception skips setTransactionSuccessful, so the whole batch is rolled back.
        return "INSERT OR ABORT INTO `PlaylistVideo`(`id`,`video_id`,`thumbnail_60_url`,`thumbnail_120_url`,`thumbnail_180_url`,`thumbnail_240_url`,`thumbnail_360_url`,`thumbnail_480_url`,`thumbnail_720_url`,`thumbnail_1080_url`,`created_time`,`duration`,`likes_total`,`views_total`,`title`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaylistVideo value) {
        // Parameter 1 is the id. Parameters 2 to 15 follow the column list in createQuery one for
        // one, so moving a column in the SQL means renumbering every bind after it.
        stmt.bindLong(1, value.getId());
        final Video _tmpVideo = value.getVideo();
        // The Video is stored inline, not in a separate table. Its fields map straight onto
        // columns 2 to 15 of the same row.
        if (_tmpVideo != null) {
          // Every String column is checked for null first, because bindString does not accept
          // null. A null field is bound as SQL NULL.
          if (_tmpVideo.getId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmpVideo.getId());
          }
          if (_tmpVideo.getThumbnail_60_url() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpVideo.getThumbnail_60_url());
          }
          if (_tmpVideo.getThumbnail_120_url() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpVideo.getThumbnail_120_url());
          }
          if (_tmpVideo.getThumbnail_180_url() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpVideo.getThumbnail_180_url());
          }
          if (_tmpVideo.getThumbnail_240_url() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpVideo.getThumbnail_240_url());
          }
          if (_tmpVideo.getThumbnail_360_url() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpVideo.getThumbnail_360_url());
          }
          if (_tmpVideo.getThumbnail_480_url() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpVideo.getThumbnail_480_url());
          }
          if (_tmpVideo.getThumbnail_720_url() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpVideo.getThumbnail_720_url());
          }
          if (_tmpVideo.getThumbnail_1080_url() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpVideo.getThumbnail_1080_url());
          }
          // The four numeric fields are primitives, so they are always bound as numbers, never
          // NULL, whenever a Video is present. Example: a Video whose strings are all null still
          // writes created_time 0, duration 0 and so on. The reads then find non-null columns and
          // rebuild a Video rather than returning null.
          stmt.bindLong(11, _tmpVideo.getCreated_time());
          stmt.bindLong(12, _tmpVideo.getDuration());
          stmt.bindLong(13, _tmpVideo.getLikes_total());
          stmt.bindLong(14, _tmpVideo.getViews_total());
          if (_tmpVideo.getTitle() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpVideo.getTitle());
          }
        } else {
          // With no Video, all fourteen of its columns are NULL. This is the only shape the reads
          // map back to a null Video.
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
      }
    };
    // Updates rows matched by id, one statement execution per entity passed to update().
    this.__updateAdapterOfPlaylistVideo = new EntityDeletionOrUpdateAdapter<PlaylistVideo>(__db) {
      @Override
      public String createQuery() {
        // The SET clause also rewrites id, with the same value used in the WHERE clause. An entity
        // whose id matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `PlaylistVideo` SET `id` = ?,`video_id` = ?,`thumbnail_60_url` = ?,`thumbnail_120_url` = ?,`thumbnail_180_url` = ?,`thumbnail_240_url` = ?,`thumbnail_360_url` = ?,`thumbnail_480_url` = ?,`thumbnail_720_url` = ?,`thumbnail_1080_url` = ?,`created_time` = ?,`duration` = ?,`likes_total` = ?,`views_total` = ?,`title` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaylistVideo value) {
        // The binding order matches the insert adapter exactly, so both adapters must change
        // together if the column list changes.
        stmt.bindLong(1, value.getId());
        final Video _tmpVideo = value.getVideo();
        if (_tmpVideo != null) {
          if (_tmpVideo.getId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmpVideo.getId());
          }
          if (_tmpVideo.getThumbnail_60_url() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpVideo.getThumbnail_60_url());
          }
          if (_tmpVideo.getThumbnail_120_url() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpVideo.getThumbnail_120_url());
          }
          if (_tmpVideo.getThumbnail_180_url() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpVideo.getThumbnail_180_url());
          }
          if (_tmpVideo.getThumbnail_240_url() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpVideo.getThumbnail_240_url());
          }
          if (_tmpVideo.getThumbnail_360_url() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpVideo.getThumbnail_360_url());
          }
          if (_tmpVideo.getThumbnail_480_url() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpVideo.getThumbnail_480_url());
          }
          if (_tmpVideo.getThumbnail_720_url() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpVideo.getThumbnail_720_url());
          }
          if (_tmpVideo.getThumbnail_1080_url() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpVideo.getThumbnail_1080_url());
          }
          stmt.bindLong(11, _tmpVideo.getCreated_time());
          stmt.bindLong(12, _tmpVideo.getDuration());
          stmt.bindLong(13, _tmpVideo.getLikes_total());
          stmt.bindLong(14, _tmpVideo.getViews_total());
          if (_tmpVideo.getTitle() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpVideo.getTitle());
          }
        } else {
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        // Parameter 16 feeds WHERE `id` = ?. It is the same value as parameter 1, so an update
        // never moves a row to another key.
        stmt.bindLong(16, value.getId());
      }
    };
    // Removes every row whose video_id equals the argument. If the same video was added more than
    // once, all its entries go at once.
    this.__preparedStmtOfDeleteByVideoId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With NULL bound, video_id = NULL is never true in SQL. Rows whose Video was null
        // therefore cannot be removed here, only through clear().
        final String _query = "DELETE FROM PlaylistVideo WHERE video_id = ?";
        return _query;
      }
    };
    // Empties the table without touching its schema.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PlaylistVideo";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PlaylistVideo... videos) {
    // All rows in one call share a single transaction bracket. __db.setTransactionSuccessful() is
    // reached only if every row went through without throwing, and __db.endTransaction() in
    // finally runs on success and failure alike.
    __db.beginTransaction();
    try {
      // The adapter binds and executes once per element, in array order. With no arguments nothing
      // is inserted, and the empty transaction still commits. A failure part-way leaves earlier
      // rows of the same call uncommitted.
      __insertionAdapterOfPlaylistVideo.insert(videos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies the given entities by id inside one transaction, so either all updates land or none
   * do.
   */
  @Override
  public void update(final PlaylistVideo... videos) {
    __db.beginTransaction();
    try {
      // handleMultiple runs one UPDATE per element. The count of changed rows it produces is not
      // returned to the caller.
      __updateAdapterOfPlaylistVideo.handleMultiple(videos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByVideoId(final String videoId) {
    // The statement is acquired before the bracket and handed back in finally after __db.endTransaction(), so
    // it is returned even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByVideoId.acquire();
    // A null videoId is bound as NULL, which matches no row, so the call completes without
    // deleting anything.
    if (videoId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, videoId);
    }
    // Wrapping even a single DELETE in a transaction keeps the locking and invalidation pattern
    // the same as the other writes.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByVideoId.release(_stmt);
    }
  }

  /**
   * Deletes every row. Observers of select() and selectVideoIds() are invalidated and re-run
   * against the empty table.
   */
  @Override
  public void clear() {
    // Acquired before the transaction begins and released only after it ends, so the shared
    // statement is always handed back, even if execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Returns LiveData rather than a list. The query runs off the caller's thread whenever the
   * LiveData is active and the table changes, so this method itself touches no rows.
   */
  @Override
  public LiveData<List<PlaylistVideo>> select() {
    final String _sql = "SELECT * FROM PlaylistVideo ORDER BY id ASC";
    // Zero bind arguments; the same acquired query object is reused by every run of the callable
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Naming the PlaylistVideo table tells the invalidation tracker what to watch. A commit from
    // insert, update, deleteByVideoId or clear marks it stale and triggers a new call().
    return __db.getInvalidationTracker().createLiveData(new String[]{"PlaylistVideo"}, new Callable<List<PlaylistVideo>>() {
      @Override
      public List<PlaylistVideo> call() throws Exception {
        // Opens a fresh cursor on each run. It is closed in the finally below, while the query
        // object itself stays alive for the next run.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name once per run rather than assumed from SELECT *.
          // If a column is missing, getColumnIndexOrThrow throws and the run fails.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfThumbnail_60_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_60_url");
          final int _cursorIndexOfThumbnail_120_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_120_url");
          final int _cursorIndexOfThumbnail_180_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_180_url");
          final int _cursorIndexOfThumbnail_240_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_240_url");
          final int _cursorIndexOfThumbnail_360_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_360_url");
          final int _cursorIndexOfThumbnail_480_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_480_url");
          final int _cursorIndexOfThumbnail_720_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_720_url");
          final int _cursorIndexOfThumbnail_1080_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_1080_url");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLikesTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "likes_total");
          final int _cursorIndexOfViewsTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "views_total");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          // Sized from the row count so the list does not grow while rows are appended.
          final List<PlaylistVideo> _result = new ArrayList<PlaylistVideo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Video _tmpVideo;
            // The negated chain of isNull checks is true if any one of the fourteen Video columns
            // holds a value. Only a row with all of them NULL, as written by the insert adapter
            // for a null Video, yields a null Video. Example: video_id "x" with every other column
            // NULL still builds a Video, with title left null.
            if (!(_cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfThumbnail_60_url) && _cursor.isNull(_cursorIndexOfThumbnail_120_url) && _cursor.isNull(_cursorIndexOfThumbnail_180_url) && _cursor.isNull(_cursorIndexOfThumbnail_240_url) && _cursor.isNull(_cursorIndexOfThumbnail_360_url) && _cursor.isNull(_cursorIndexOfThumbnail_480_url) && _cursor.isNull(_cursorIndexOfThumbnail_720_url) && _cursor.isNull(_cursorIndexOfThumbnail_1080_url) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfLikesTotal) && _cursor.isNull(_cursorIndexOfViewsTotal) && _cursor.isNull(_cursorIndexOfTitle))) {
              _tmpVideo = new Video();
              _tmpVideo.setId(_cursor.getString(_cursorIndexOfVideoId));
              _tmpVideo.setThumbnail_60_url(_cursor.getString(_cursorIndexOfThumbnail_60_url));
              _tmpVideo.setThumbnail_120_url(_cursor.getString(_cursorIndexOfThumbnail_120_url));
              _tmpVideo.setThumbnail_180_url(_cursor.getString(_cursorIndexOfThumbnail_180_url));
              _tmpVideo.setThumbnail_240_url(_cursor.getString(_cursorIndexOfThumbnail_240_url));
              _tmpVideo.setThumbnail_360_url(_cursor.getString(_cursorIndexOfThumbnail_360_url));
              _tmpVideo.setThumbnail_480_url(_cursor.getString(_cursorIndexOfThumbnail_480_url));
              _tmpVideo.setThumbnail_720_url(_cursor.getString(_cursorIndexOfThumbnail_720_url));
              _tmpVideo.setThumbnail_1080_url(_cursor.getString(_cursorIndexOfThumbnail_1080_url));
              // For a NULL numeric column getLong returns 0, so a partly NULL row still yields
              // zero counts, not an exception.
              _tmpVideo.setCreated_time(_cursor.getLong(_cursorIndexOfCreatedTime));
              _tmpVideo.setDuration(_cursor.getInt(_cursorIndexOfDuration));
              _tmpVideo.setLikes_total(_cursor.getLong(_cursorIndexOfLikesTotal));
              _tmpVideo.setViews_total(_cursor.getLong(_cursorIndexOfViewsTotal));
              _tmpVideo.setTitle(_cursor.getString(_cursorIndexOfTitle));
            } else {
              _tmpVideo = null;
            }
            final PlaylistVideo _item;
            _item = new PlaylistVideo();
            // The row's own id is read outside the Video check, so every result item carries its
            // key even when its Video is null.
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setVideo(_tmpVideo);
            // Items are appended in ORDER BY id ASC order, so list position matches the playlist
            // order used by selectAt.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing here releases the cursor on every run, including when mapping throws part-way.
          _cursor.close();
        }
      }

      // The one-shot lookups call _statement.release() in their finally blocks. This callable can run
      // many times against the same _statement, so that call waits until finalize.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists video_id alone and is observed the same way as select(), using the same table name.
   */
  @Override
  public LiveData<List<String>> selectVideoIds() {
    // No ORDER BY, so the order of ids is whatever SQLite returns and may differ from select(). A
    // video added twice appears twice.
    final String _sql = "SELECT video_id FROM PlaylistVideo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"PlaylistVideo"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
        try {
          // Capacity comes from the cursor's row count, as in select().
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Column 0 is the only column selected. A row with a NULL video_id contributes a null
            // entry to the list.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query object for the same reason as the callable in select(), once this
      // callable is no longer reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up a single entry by video id, synchronously on the calling thread.
   */
  @Override
  public PlaylistVideo selectByVideoId(final String videoId) {
    // No ORDER BY or LIMIT. If several rows share the video_id, only the one the cursor yields
    // first is returned.
    final String _sql = "SELECT * FROM PlaylistVideo WHERE video_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null videoId binds NULL, which never equals any stored value, so the result is null.
    if (videoId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, videoId);
    }
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfThumbnail_60_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_60_url");
      final int _cursorIndexOfThumbnail_120_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_120_url");
      final int _cursorIndexOfThumbnail_180_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_180_url");
      final int _cursorIndexOfThumbnail_240_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_240_url");
      final int _cursorIndexOfThumbnail_360_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_360_url");
      final int _cursorIndexOfThumbnail_480_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_480_url");
      final int _cursorIndexOfThumbnail_720_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_720_url");
      final int _cursorIndexOfThumbnail_1080_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_1080_url");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfLikesTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "likes_total");
      final int _cursorIndexOfViewsTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "views_total");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final PlaylistVideo _result;
      // An empty cursor, meaning no matching row, makes the method return null rather than throw.
      if(_cursor.moveToFirst()) {
        final Video _tmpVideo;
        // Applies the same rule as the list read: the Video is null only when all fourteen of its
        // columns are NULL.
        if (!(_cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfThumbnail_60_url) && _cursor.isNull(_cursorIndexOfThumbnail_120_url) && _cursor.isNull(_cursorIndexOfThumbnail_180_url) && _cursor.isNull(_cursorIndexOfThumbnail_240_url) && _cursor.isNull(_cursorIndexOfThumbnail_360_url) && _cursor.isNull(_cursorIndexOfThumbnail_480_url) && _cursor.isNull(_cursorIndexOfThumbnail_720_url) && _cursor.isNull(_cursorIndexOfThumbnail_1080_url) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfLikesTotal) && _cursor.isNull(_cursorIndexOfViewsTotal) && _cursor.isNull(_cursorIndexOfTitle))) {
          _tmpVideo = new Video();
          _tmpVideo.setId(_cursor.getString(_cursorIndexOfVideoId));
          _tmpVideo.setThumbnail_60_url(_cursor.getString(_cursorIndexOfThumbnail_60_url));
          _tmpVideo.setThumbnail_120_url(_cursor.getString(_cursorIndexOfThumbnail_120_url));
          _tmpVideo.setThumbnail_180_url(_cursor.getString(_cursorIndexOfThumbnail_180_url));
          _tmpVideo.setThumbnail_240_url(_cursor.getString(_cursorIndexOfThumbnail_240_url));
          _tmpVideo.setThumbnail_360_url(_cursor.getString(_cursorIndexOfThumbnail_360_url));
          _tmpVideo.setThumbnail_480_url(_cursor.getString(_cursorIndexOfThumbnail_480_url));
          _tmpVideo.setThumbnail_720_url(_cursor.getString(_cursorIndexOfThumbnail_720_url));
          _tmpVideo.setThumbnail_1080_url(_cursor.getString(_cursorIndexOfThumbnail_1080_url));
          _tmpVideo.setCreated_time(_cursor.getLong(_cursorIndexOfCreatedTime));
          _tmpVideo.setDuration(_cursor.getInt(_cursorIndexOfDuration));
          _tmpVideo.setLikes_total(_cursor.getLong(_cursorIndexOfLikesTotal));
          _tmpVideo.setViews_total(_cursor.getLong(_cursorIndexOfViewsTotal));
          _tmpVideo.setTitle(_cursor.getString(_cursorIndexOfTitle));
        } else {
          _tmpVideo = null;
        }
        // The PlaylistVideo is always created when a row exists, even if its Video ends up null.
        _result = new PlaylistVideo();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setVideo(_tmpVideo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, and both happen in finally, so
      // an exception while mapping leaks neither.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fetches the entry with exactly this id, or null if none exists.
   */
  @Override
  public PlaylistVideo selectById(final long id) {
    final String _sql = "SELECT * FROM PlaylistVideo WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The id is bound as a long. An id of 0 never matches a row written through the insert
    // adapter, because nullif turns 0 into NULL on the way in.
    _statement.bindLong(1, id);
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfThumbnail_60_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_60_url");
      final int _cursorIndexOfThumbnail_120_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_120_url");
      final int _cursorIndexOfThumbnail_180_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_180_url");
      final int _cursorIndexOfThumbnail_240_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_240_url");
      final int _cursorIndexOfThumbnail_360_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_360_url");
      final int _cursorIndexOfThumbnail_480_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_480_url");
      final int _cursorIndexOfThumbnail_720_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_720_url");
      final int _cursorIndexOfThumbnail_1080_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_1080_url");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfLikesTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "likes_total");
      final int _cursorIndexOfViewsTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "views_total");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final PlaylistVideo _result;
      if(_cursor.moveToFirst()) {
        final Video _tmpVideo;
        // Mapping is the same as in selectByVideoId: any non-null Video column produces a Video
        // object.
        if (!(_cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfThumbnail_60_url) && _cursor.isNull(_cursorIndexOfThumbnail_120_url) && _cursor.isNull(_cursorIndexOfThumbnail_180_url) && _cursor.isNull(_cursorIndexOfThumbnail_240_url) && _cursor.isNull(_cursorIndexOfThumbnail_360_url) && _cursor.isNull(_cursorIndexOfThumbnail_480_url) && _cursor.isNull(_cursorIndexOfThumbnail_720_url) && _cursor.isNull(_cursorIndexOfThumbnail_1080_url) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfLikesTotal) && _cursor.isNull(_cursorIndexOfViewsTotal) && _cursor.isNull(_cursorIndexOfTitle))) {
          _tmpVideo = new Video();
          _tmpVideo.setId(_cursor.getString(_cursorIndexOfVideoId));
          _tmpVideo.setThumbnail_60_url(_cursor.getString(_cursorIndexOfThumbnail_60_url));
          _tmpVideo.setThumbnail_120_url(_cursor.getString(_cursorIndexOfThumbnail_120_url));
          _tmpVideo.setThumbnail_180_url(_cursor.getString(_cursorIndexOfThumbnail_180_url));
          _tmpVideo.setThumbnail_240_url(_cursor.getString(_cursorIndexOfThumbnail_240_url));
          _tmpVideo.setThumbnail_360_url(_cursor.getString(_cursorIndexOfThumbnail_360_url));
          _tmpVideo.setThumbnail_480_url(_cursor.getString(_cursorIndexOfThumbnail_480_url));
          _tmpVideo.setThumbnail_720_url(_cursor.getString(_cursorIndexOfThumbnail_720_url));
          _tmpVideo.setThumbnail_1080_url(_cursor.getString(_cursorIndexOfThumbnail_1080_url));
          _tmpVideo.setCreated_time(_cursor.getLong(_cursorIndexOfCreatedTime));
          _tmpVideo.setDuration(_cursor.getInt(_cursorIndexOfDuration));
          _tmpVideo.setLikes_total(_cursor.getLong(_cursorIndexOfLikesTotal));
          _tmpVideo.setViews_total(_cursor.getLong(_cursorIndexOfViewsTotal));
          _tmpVideo.setTitle(_cursor.getString(_cursorIndexOfTitle));
        } else {
          _tmpVideo = null;
        }
        _result = new PlaylistVideo();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setVideo(_tmpVideo);
      } else {
        // No row has this id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the entry with the lowest id, or null when the table is empty.
   */
  @Override
  public PlaylistVideo selectFirst() {
    // LIMIT 1 after ORDER BY id ASC picks the smallest id. Example: with ids 2, 5 and 9 the result
    // is the row with id 2.
    final String _sql = "SELECT * FROM PlaylistVideo ORDER BY id ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfThumbnail_60_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_60_url");
      final int _cursorIndexOfThumbnail_120_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_120_url");
      final int _cursorIndexOfThumbnail_180_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_180_url");
      final int _cursorIndexOfThumbnail_240_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_240_url");
      final int _cursorIndexOfThumbnail_360_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_360_url");
      final int _cursorIndexOfThumbnail_480_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_480_url");
      final int _cursorIndexOfThumbnail_720_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_720_url");
      final int _cursorIndexOfThumbnail_1080_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_1080_url");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfLikesTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "likes_total");
      final int _cursorIndexOfViewsTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "views_total");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final PlaylistVideo _result;
      if(_cursor.moveToFirst()) {
        final Video _tmpVideo;
        // Rebuilds the Video only when at least one of its columns is set.
        if (!(_cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfThumbnail_60_url) && _cursor.isNull(_cursorIndexOfThumbnail_120_url) && _cursor.isNull(_cursorIndexOfThumbnail_180_url) && _cursor.isNull(_cursorIndexOfThumbnail_240_url) && _cursor.isNull(_cursorIndexOfThumbnail_360_url) && _cursor.isNull(_cursorIndexOfThumbnail_480_url) && _cursor.isNull(_cursorIndexOfThumbnail_720_url) && _cursor.isNull(_cursorIndexOfThumbnail_1080_url) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfLikesTotal) && _cursor.isNull(_cursorIndexOfViewsTotal) && _cursor.isNull(_cursorIndexOfTitle))) {
          _tmpVideo = new Video();
          _tmpVideo.setId(_cursor.getString(_cursorIndexOfVideoId));
          _tmpVideo.setThumbnail_60_url(_cursor.getString(_cursorIndexOfThumbnail_60_url));
          _tmpVideo.setThumbnail_120_url(_cursor.getString(_cursorIndexOfThumbnail_120_url));
          _tmpVideo.setThumbnail_180_url(_cursor.getString(_cursorIndexOfThumbnail_180_url));
          _tmpVideo.setThumbnail_240_url(_cursor.getString(_cursorIndexOfThumbnail_240_url));
          _tmpVideo.setThumbnail_360_url(_cursor.getString(_cursorIndexOfThumbnail_360_url));
          _tmpVideo.setThumbnail_480_url(_cursor.getString(_cursorIndexOfThumbnail_480_url));
          _tmpVideo.setThumbnail_720_url(_cursor.getString(_cursorIndexOfThumbnail_720_url));
          _tmpVideo.setThumbnail_1080_url(_cursor.getString(_cursorIndexOfThumbnail_1080_url));
          _tmpVideo.setCreated_time(_cursor.getLong(_cursorIndexOfCreatedTime));
          _tmpVideo.setDuration(_cursor.getInt(_cursorIndexOfDuration));
          _tmpVideo.setLikes_total(_cursor.getLong(_cursorIndexOfLikesTotal));
          _tmpVideo.setViews_total(_cursor.getLong(_cursorIndexOfViewsTotal));
          _tmpVideo.setTitle(_cursor.getString(_cursorIndexOfTitle));
        } else {
          _tmpVideo = null;
        }
        _result = new PlaylistVideo();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setVideo(_tmpVideo);
      } else {
        // Reached only when the table has no rows.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Steps forward through the playlist. The id passed in does not need to exist.
   */
  @Override
  public PlaylistVideo selectNext(final long id) {
    // The next entry is the smallest id strictly greater than the argument. Example: with ids 2, 5
    // and 9, passing 5 gives 9, passing 6 also gives 9, and passing 9 gives null, because nothing
    // comes after the last entry.
    final String _sql = "SELECT * FROM PlaylistVideo WHERE id > ? ORDER BY id ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bound as a long, so any id returned by the other reads can be passed back in to continue the
    // walk.
    _statement.bindLong(1, id);
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfThumbnail_60_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_60_url");
      final int _cursorIndexOfThumbnail_120_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_120_url");
      final int _cursorIndexOfThumbnail_180_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_180_url");
      final int _cursorIndexOfThumbnail_240_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_240_url");
      final int _cursorIndexOfThumbnail_360_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_360_url");
      final int _cursorIndexOfThumbnail_480_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_480_url");
      final int _cursorIndexOfThumbnail_720_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_720_url");
      final int _cursorIndexOfThumbnail_1080_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_1080_url");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfLikesTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "likes_total");
      final int _cursorIndexOfViewsTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "views_total");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final PlaylistVideo _result;
      if(_cursor.moveToFirst()) {
        final Video _tmpVideo;
        // Uses the same all-NULL test as the other single-row reads to decide whether the Video is
        // null.
        if (!(_cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfThumbnail_60_url) && _cursor.isNull(_cursorIndexOfThumbnail_120_url) && _cursor.isNull(_cursorIndexOfThumbnail_180_url) && _cursor.isNull(_cursorIndexOfThumbnail_240_url) && _cursor.isNull(_cursorIndexOfThumbnail_360_url) && _cursor.isNull(_cursorIndexOfThumbnail_480_url) && _cursor.isNull(_cursorIndexOfThumbnail_720_url) && _cursor.isNull(_cursorIndexOfThumbnail_1080_url) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfLikesTotal) && _cursor.isNull(_cursorIndexOfViewsTotal) && _cursor.isNull(_cursorIndexOfTitle))) {
          _tmpVideo = new Video();
          _tmpVideo.setId(_cursor.getString(_cursorIndexOfVideoId));
          _tmpVideo.setThumbnail_60_url(_cursor.getString(_cursorIndexOfThumbnail_60_url));
          _tmpVideo.setThumbnail_120_url(_cursor.getString(_cursorIndexOfThumbnail_120_url));
          _tmpVideo.setThumbnail_180_url(_cursor.getString(_cursorIndexOfThumbnail_180_url));
          _tmpVideo.setThumbnail_240_url(_cursor.getString(_cursorIndexOfThumbnail_240_url));
          _tmpVideo.setThumbnail_360_url(_cursor.getString(_cursorIndexOfThumbnail_360_url));
          _tmpVideo.setThumbnail_480_url(_cursor.getString(_cursorIndexOfThumbnail_480_url));
          _tmpVideo.setThumbnail_720_url(_cursor.getString(_cursorIndexOfThumbnail_720_url));
          _tmpVideo.setThumbnail_1080_url(_cursor.getString(_cursorIndexOfThumbnail_1080_url));
          _tmpVideo.setCreated_time(_cursor.getLong(_cursorIndexOfCreatedTime));
          _tmpVideo.setDuration(_cursor.getInt(_cursorIndexOfDuration));
          _tmpVideo.setLikes_total(_cursor.getLong(_cursorIndexOfLikesTotal));
          _tmpVideo.setViews_total(_cursor.getLong(_cursorIndexOfViewsTotal));
          _tmpVideo.setTitle(_cursor.getString(_cursorIndexOfTitle));
        } else {
          _tmpVideo = null;
        }
        _result = new PlaylistVideo();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setVideo(_tmpVideo);
      } else {
        // No row lies beyond the given id, which marks the end of the playlist.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts every row, including rows whose Video is null and repeated video ids.
   */
  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM PlaylistVideo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // COUNT(*) returns exactly one row, even for an empty table, where it is 0. The else branch
      // only covers a cursor with no row at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PlaylistVideo selectAt(final int index) {
    // index is a zero-based position in ascending id order, not an id. Example: with ids 2, 5 and
    // 9, index = 1 gives the row with id 5. index = 0 matches selectFirst, and index = 3 or more
    // gives null.
    final String _sql = "SELECT * FROM PlaylistVideo ORDER BY id ASC LIMIT 1 OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A negative OFFSET behaves like zero in SQLite, so a negative index returns the same row as
    // selectFirst.
    _statement.bindLong(1, index);
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfThumbnail_60_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_60_url");
      final int _cursorIndexOfThumbnail_120_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_120_url");
      final int _cursorIndexOfThumbnail_180_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_180_url");
      final int _cursorIndexOfThumbnail_240_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_240_url");
      final int _cursorIndexOfThumbnail_360_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_360_url");
      final int _cursorIndexOfThumbnail_480_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_480_url");
      final int _cursorIndexOfThumbnail_720_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_720_url");
      final int _cursorIndexOfThumbnail_1080_url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_1080_url");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfLikesTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "likes_total");
      final int _cursorIndexOfViewsTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "views_total");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final PlaylistVideo _result;
      if(_cursor.moveToFirst()) {
        final Video _tmpVideo;
        // As in the other single-row reads, the Video is built unless all fourteen of its columns
        // are NULL.
        if (!(_cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfThumbnail_60_url) && _cursor.isNull(_cursorIndexOfThumbnail_120_url) && _cursor.isNull(_cursorIndexOfThumbnail_180_url) && _cursor.isNull(_cursorIndexOfThumbnail_240_url) && _cursor.isNull(_cursorIndexOfThumbnail_360_url) && _cursor.isNull(_cursorIndexOfThumbnail_480_url) && _cursor.isNull(_cursorIndexOfThumbnail_720_url) && _cursor.isNull(_cursorIndexOfThumbnail_1080_url) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfLikesTotal) && _cursor.isNull(_cursorIndexOfViewsTotal) && _cursor.isNull(_cursorIndexOfTitle))) {
          _tmpVideo = new Video();
          _tmpVideo.setId(_cursor.getString(_cursorIndexOfVideoId));
          _tmpVideo.setThumbnail_60_url(_cursor.getString(_cursorIndexOfThumbnail_60_url));
          _tmpVideo.setThumbnail_120_url(_cursor.getString(_cursorIndexOfThumbnail_120_url));
          _tmpVideo.setThumbnail_180_url(_cursor.getString(_cursorIndexOfThumbnail_180_url));
          _tmpVideo.setThumbnail_240_url(_cursor.getString(_cursorIndexOfThumbnail_240_url));
          _tmpVideo.setThumbnail_360_url(_cursor.getString(_cursorIndexOfThumbnail_360_url));
          _tmpVideo.setThumbnail_480_url(_cursor.getString(_cursorIndexOfThumbnail_480_url));
          _tmpVideo.setThumbnail_720_url(_cursor.getString(_cursorIndexOfThumbnail_720_url));
          _tmpVideo.setThumbnail_1080_url(_cursor.getString(_cursorIndexOfThumbnail_1080_url));
          _tmpVideo.setCreated_time(_cursor.getLong(_cursorIndexOfCreatedTime));
          _tmpVideo.setDuration(_cursor.getInt(_cursorIndexOfDuration));
          _tmpVideo.setLikes_total(_cursor.getLong(_cursorIndexOfLikesTotal));
          _tmpVideo.setViews_total(_cursor.getLong(_cursorIndexOfViewsTotal));
          _tmpVideo.setTitle(_cursor.getString(_cursorIndexOfTitle));
        } else {
          _tmpVideo = null;
        }
        // The returned item carries its own id, which can be passed to selectNext to continue from
        // this position.
        _result = new PlaylistVideo();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setVideo(_tmpVideo);
      } else {
        // index is at or beyond count(), so there is no row at that position.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
