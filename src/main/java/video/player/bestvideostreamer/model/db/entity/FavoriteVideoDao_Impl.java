/*
 * Maps FavoriteVideo objects to rows of the FavoriteVideo table: the row id goes in the id column
 * and the fourteen Video fields fill the remaining columns. Writes use three statements set up in
 * the constructor (insert, update by id, delete by video id), each run in its own transaction.
 * Reads share one cursor mapping, where all fourteen video columns being NULL means a null video.
 * The two list queries return LiveData that Room re-queries when the table changes. The single-row
 * lookup runs on the calling thread.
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

public final class FavoriteVideoDao_Impl implements FavoriteVideo.Dao {
  private final RoomDatabase __db;

  /**
   * Binds each entity of a batch into the same compiled INSERT statement, one execution per
   * entity.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFavoriteVideo;

  /**
   * Used here only for updates, whose statement matches rows by row id rather than by video id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFavoriteVideo;

  /**
   * acquire() hands out the compiled delete statement and release() returns it for the next call,
   * so it is not recompiled each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByVideoId;

  /**
   * The statements are created from each createQuery string when first acquired, not when this
   * constructor runs.
   */
  public FavoriteVideoDao_Impl(RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfFavoriteVideo = new EntityInsertionAdapter<FavoriteVideo>(db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes NULL in place of id 0, the default of a FavoriteVideo whose id was
        // never set, so new entities are not written with id 0. Any other id is inserted as given.
        // OR ABORT makes a constraint conflict throw.
        return "INSERT OR ABORT INTO `FavoriteVideo`(`id`,`video_id`,`thumbnail_60_url`,`thumbnail_120_url`,`thumbnail_180_url`,`thumbnail_240_url`,`thumbnail_360_url`,`thumbnail_480_url`,`thumbnail_720_url`,`thumbnail_1080_url`,`created_time`,`duration`,`likes_total`,`views_total`,`title`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteVideo value) {
        // Parameter 1 is the row id and parameters 2 to 15 follow the column list in order. Adding
        // a Video field therefore means changing both SQL strings, both bind methods and both
        // cursor readers together.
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
          // These four numbers are bound with bindLong whenever a video exists, never as NULL. A
          // stored non-null video therefore always has non-null numeric columns.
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
          // A null video writes NULL into all fourteen video columns, the exact pattern the
          // readers turn back into a null video.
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
    this.__updateAdapterOfFavoriteVideo = new EntityDeletionOrUpdateAdapter<FavoriteVideo>(db) {
      @Override
      public String createQuery() {
        // The row id is both set (parameter 1) and matched (parameter 16) from the same getId().
        // An update therefore never moves a row to another id, and an entity whose id matches no
        // row changes nothing.
        return "UPDATE OR ABORT `FavoriteVideo` SET `id` = ?,`video_id` = ?,`thumbnail_60_url` = ?,`thumbnail_120_url` = ?,`thumbnail_180_url` = ?,`thumbnail_240_url` = ?,`thumbnail_360_url` = ?,`thumbnail_480_url` = ?,`thumbnail_720_url` = ?,`thumbnail_1080_url` = ?,`created_time` = ?,`duration` = ?,`likes_total` = ?,`views_total` = ?,`title` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteVideo value) {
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
        // Same value as parameter 1, so the WHERE clause targets the row the entity was read from.
        stmt.bindLong(16, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByVideoId = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Matches by video id rather than row id, so every row holding that video is removed, and
        // zero matches is not an error.
        return "DELETE FROM FavoriteVideo WHERE video_id = ?";
      }
    };
  }

  @Override
  public void insert(FavoriteVideo... videos) {
    // setTransactionSuccessful() is reached only when the insert returns normally. endTransaction()
    // runs in the finally either way, and any exception from the insert still propagates after it.
    __db.beginTransaction();
    try {
      // If any entity in the batch fails, the transaction is never marked successful. Rows already
      // inserted from that batch are rolled back with it.
      __insertionAdapterOfFavoriteVideo.insert(videos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(FavoriteVideo... videos) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per entity and its count of changed rows is discarded.
      // Both rows of a swap change within this one transaction.
      __updateAdapterOfFavoriteVideo.handleMultiple(videos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByVideoId(String videoId) {
    // The statement is acquired before the try and released in the finally after endTransaction(), so it is
    // released even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByVideoId.acquire();
    // A null id binds NULL, and since video_id = NULL is never true in SQL, nothing is deleted.
    if (videoId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, videoId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByVideoId.release(_stmt);
    }
  }

  @Override
  public LiveData<List<FavoriteVideo>> select() {
    // Highest id first; a swap changes this order by exchanging videos between ids.
    final String _sql = "SELECT * FROM FavoriteVideo ORDER BY id DESC";
    // The query takes no parameters, so this one statement serves every re-run for the LiveData's
    // lifetime.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs the callable when the LiveData becomes active and again after writes touching the
    // FavoriteVideo table. Observers therefore see inserts, updates, swaps and deletes without
    // polling.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FavoriteVideo"}, new Callable<List<FavoriteVideo>>() {
      @Override
      public List<FavoriteVideo> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name on each run, so SELECT * does not depend on the
          // table's column order. A missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfThumbnail60Url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_60_url");
          final int _cursorIndexOfThumbnail120Url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_120_url");
          final int _cursorIndexOfThumbnail180Url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_180_url");
          final int _cursorIndexOfThumbnail240Url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_240_url");
          final int _cursorIndexOfThumbnail360Url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_360_url");
          final int _cursorIndexOfThumbnail480Url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_480_url");
          final int _cursorIndexOfThumbnail720Url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_720_url");
          final int _cursorIndexOfThumbnail1080Url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_1080_url");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLikesTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "likes_total");
          final int _cursorIndexOfViewsTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "views_total");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final List<FavoriteVideo> _result = new ArrayList<FavoriteVideo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FavoriteVideo _item;
            final Video _tmpVideo;
            // A Video is built unless all fourteen video columns are NULL. A row written with a
            // non-null video always has its numeric columns set, so it reads back non-null even
            // when every string field was null. For example, a Video with only created_time 5
            // comes back with null strings and that time.
            if (! (_cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfThumbnail60Url) && _cursor.isNull(_cursorIndexOfThumbnail120Url) && _cursor.isNull(_cursorIndexOfThumbnail180Url) && _cursor.isNull(_cursorIndexOfThumbnail240Url) && _cursor.isNull(_cursorIndexOfThumbnail360Url) && _cursor.isNull(_cursorIndexOfThumbnail480Url) && _cursor.isNull(_cursorIndexOfThumbnail720Url) && _cursor.isNull(_cursorIndexOfThumbnail1080Url) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfLikesTotal) && _cursor.isNull(_cursorIndexOfViewsTotal) && _cursor.isNull(_cursorIndexOfTitle))) {
              _tmpVideo = new Video();
              _tmpVideo.setId(_cursor.getString(_cursorIndexOfVideoId));
              _tmpVideo.setThumbnail_60_url(_cursor.getString(_cursorIndexOfThumbnail60Url));
              _tmpVideo.setThumbnail_120_url(_cursor.getString(_cursorIndexOfThumbnail120Url));
              _tmpVideo.setThumbnail_180_url(_cursor.getString(_cursorIndexOfThumbnail180Url));
              _tmpVideo.setThumbnail_240_url(_cursor.getString(_cursorIndexOfThumbnail240Url));
              _tmpVideo.setThumbnail_360_url(_cursor.getString(_cursorIndexOfThumbnail360Url));
              _tmpVideo.setThumbnail_480_url(_cursor.getString(_cursorIndexOfThumbnail480Url));
              _tmpVideo.setThumbnail_720_url(_cursor.getString(_cursorIndexOfThumbnail720Url));
              _tmpVideo.setThumbnail_1080_url(_cursor.getString(_cursorIndexOfThumbnail1080Url));
              _tmpVideo.setCreated_time(_cursor.getLong(_cursorIndexOfCreatedTime));
              _tmpVideo.setDuration(_cursor.getInt(_cursorIndexOfDuration));
              _tmpVideo.setLikes_total(_cursor.getLong(_cursorIndexOfLikesTotal));
              _tmpVideo.setViews_total(_cursor.getLong(_cursorIndexOfViewsTotal));
              _tmpVideo.setTitle(_cursor.getString(_cursorIndexOfTitle));
            }  else  {
              _tmpVideo = null;
            }
            _item = new FavoriteVideo();
            // The row id is read whether or not the video is null, so a row with a null video
            // still yields an entity that can be updated by id.
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setVideo(_tmpVideo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // call() reads _statement without calling _statement.release(), so that call is left to
      // finalize. This differs from selectByVideoId, which calls it right after its single use.
      @Override
      protected void finalize() {
        // Released only when this callable is finalized, since each re-run of call() needs the
        // statement.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<String>> selectVideoIds() {
    // No ORDER BY, so the list order is whatever SQLite returns. A row with a NULL video_id adds a
    // null entry.
    final String _sql = "SELECT video_id FROM FavoriteVideo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-queried on the same table changes as select(), so the id list stays in step with the full
    // list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FavoriteVideo"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Index 0 is video_id, the only selected column.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same lifetime rule as in select(): every re-run needs the statement, so release waits
        // for finalization.
        _statement.release();
      }
    });
  }

  @Override
  public FavoriteVideo selectByVideoId(String videoId) {
    // If several rows share the video id, only the first one the cursor returns is used, and with
    // no ORDER BY which one is unspecified.
    final String _sql = "SELECT * FROM FavoriteVideo WHERE video_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds NULL, which matches no row, so the result is null.
    if (videoId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, videoId);
    }
    // Runs synchronously on the calling thread, which is why SwapTask calls this from
    // doInBackground.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfThumbnail60Url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_60_url");
      final int _cursorIndexOfThumbnail120Url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_120_url");
      final int _cursorIndexOfThumbnail180Url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_180_url");
      final int _cursorIndexOfThumbnail240Url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_240_url");
      final int _cursorIndexOfThumbnail360Url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_360_url");
      final int _cursorIndexOfThumbnail480Url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_480_url");
      final int _cursorIndexOfThumbnail720Url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_720_url");
      final int _cursorIndexOfThumbnail1080Url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_1080_url");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfLikesTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "likes_total");
      final int _cursorIndexOfViewsTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "views_total");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final FavoriteVideo _result;
      // No matching row yields null rather than an exception.
      if(_cursor.moveToFirst()) {
        final FavoriteVideo _item;
        final Video _tmpVideo;
        if (! (_cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfThumbnail60Url) && _cursor.isNull(_cursorIndexOfThumbnail120Url) && _cursor.isNull(_cursorIndexOfThumbnail180Url) && _cursor.isNull(_cursorIndexOfThumbnail240Url) && _cursor.isNull(_cursorIndexOfThumbnail360Url) && _cursor.isNull(_cursorIndexOfThumbnail480Url) && _cursor.isNull(_cursorIndexOfThumbnail720Url) && _cursor.isNull(_cursorIndexOfThumbnail1080Url) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfLikesTotal) && _cursor.isNull(_cursorIndexOfViewsTotal) && _cursor.isNull(_cursorIndexOfTitle))) {
          _tmpVideo = new Video();
          _tmpVideo.setId(_cursor.getString(_cursorIndexOfVideoId));
          _tmpVideo.setThumbnail_60_url(_cursor.getString(_cursorIndexOfThumbnail60Url));
          _tmpVideo.setThumbnail_120_url(_cursor.getString(_cursorIndexOfThumbnail120Url));
          _tmpVideo.setThumbnail_180_url(_cursor.getString(_cursorIndexOfThumbnail180Url));
          _tmpVideo.setThumbnail_240_url(_cursor.getString(_cursorIndexOfThumbnail240Url));
          _tmpVideo.setThumbnail_360_url(_cursor.getString(_cursorIndexOfThumbnail360Url));
          _tmpVideo.setThumbnail_480_url(_cursor.getString(_cursorIndexOfThumbnail480Url));
          _tmpVideo.setThumbnail_720_url(_cursor.getString(_cursorIndexOfThumbnail720Url));
          _tmpVideo.setThumbnail_1080_url(_cursor.getString(_cursorIndexOfThumbnail1080Url));
          _tmpVideo.setCreated_time(_cursor.getLong(_cursorIndexOfCreatedTime));
          _tmpVideo.setDuration(_cursor.getInt(_cursorIndexOfDuration));
          _tmpVideo.setLikes_total(_cursor.getLong(_cursorIndexOfLikesTotal));
          _tmpVideo.setViews_total(_cursor.getLong(_cursorIndexOfViewsTotal));
          _tmpVideo.setTitle(_cursor.getString(_cursorIndexOfTitle));
        }  else  {
          _tmpVideo = null;
        }
        _item = new FavoriteVideo();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setVideo(_tmpVideo);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to Room's pool only after the cursor is closed, so later acquire
      // calls can reuse it.
      _statement.release();
    }
  }
}
