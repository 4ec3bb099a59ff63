/*
 * Implements PlayConfig.Dao on a Room database. Whole-entity insert and update go through adapters
 * that bind each field in column order, storing booleans as 0 or 1 and the repeat mode as a string
 * from RepeatModeConverter; the three single-column updates reuse shared prepared statements.
 * Every write runs inside a transaction marked successful only after its statement returns.
 * select() maps the first row into a new PlayConfig, and the two LiveData queries re-run whenever
 * Room's invalidation tracker reports a change to the PlayConfig table.
 */
package video.player.bestvideostreamer.model.db.entity;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import video.player.bestvideostreamer.model.db.RepeatModeConverter;

public final class PlayConfigDao_Impl implements PlayConfig.Dao {
  private final RoomDatabase __db;

  /**
   * Holds the INSERT for the whole entity; bind positions 1 to 5 must follow the column list in
   * its createQuery.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPlayConfig;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPlayConfig;

  /**
   * One converter shared by every bind and read, turning RepeatMode into the stored string and
   * back.
   */
  private final RepeatModeConverter __repeatModeConverter = new RepeatModeConverter();

  private final SharedSQLiteStatement __preparedStmtOfUpdateRepeat;

  private final SharedSQLiteStatement __preparedStmtOfToggleShuffle;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAlwaysOn;

  public PlayConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayConfig = new EntityInsertionAdapter<PlayConfig>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw, so insert() leaves its transaction without
        // marking it successful.
        return "INSERT OR ABORT INTO `PlayConfig`(`dummy`,`currentId`,`shuffle`,`repeatMode`,`alwaysOn`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayConfig value) {
        stmt.bindLong(1, value.getDummy());
        stmt.bindLong(2, value.getCurrentId());
        final int _tmp;
        _tmp = value.isShuffle() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final String _tmp_1;
        // When the converter returns null, the column receives SQL NULL rather than a string.
        _tmp_1 = __repeatModeConverter.toRepeatModeString(value.getRepeatMode());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.isAlwaysOn() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
      }
    };
    this.__updateAdapterOfPlayConfig = new EntityDeletionOrUpdateAdapter<PlayConfig>(__db) {
      @Override
      public String createQuery() {
        // The row is found by its dummy value, so a config whose dummy differs from the stored row
        // updates nothing.
        return "UPDATE OR ABORT `PlayConfig` SET `dummy` = ?,`currentId` = ?,`shuffle` = ?,`repeatMode` = ?,`alwaysOn` = ? WHERE `dummy` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayConfig value) {
        stmt.bindLong(1, value.getDummy());
        stmt.bindLong(2, value.getCurrentId());
        final int _tmp;
        _tmp = value.isShuffle() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final String _tmp_1;
        _tmp_1 = __repeatModeConverter.toRepeatModeString(value.getRepeatMode());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.isAlwaysOn() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        // Position 6 is the WHERE key, so dummy is bound twice: once as the new value at 1 and
        // once as the match here.
        stmt.bindLong(6, value.getDummy());
      }
    };
    this.__preparedStmtOfUpdateRepeat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in PlayConfig gets the new mode.
        final String _query = "UPDATE PlayConfig SET repeatMode = ?";
        return _query;
      }
    };
    this.__preparedStmtOfToggleShuffle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Flips 0 to 1 and 1 to 0 in place; the adapters and updateAlwaysOn write only 0 or 1 to
        // boolean columns.
        final String _query = "UPDATE PlayConfig SET shuffle = 1-shuffle";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAlwaysOn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PlayConfig SET alwaysOn = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(PlayConfig config) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayConfig.insert(config);
      // Reached only when the insert returns normally, while endTransaction() in finally runs on every path.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PlayConfig config) {
    __db.beginTransaction();
    try {
      // handle() runs the UPDATE; when no row matches, nothing changes and no exception follows.
      __updateAdapterOfPlayConfig.handle(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRepeat(RepeatMode repeatMode) {
    // acquire() hands out the shared compiled statement; it is bound before the transaction opens
    // and given back in finally even if execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRepeat.acquire();
    final String _tmp;
    _tmp = __repeatModeConverter.toRepeatModeString(repeatMode);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRepeat.release(_stmt);
    }
  }

  @Override
  public void toggleShuffle() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfToggleShuffle.acquire();
    __db.beginTransaction();
    try {
      // Nothing to bind, because the SQL itself computes the new value.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfToggleShuffle.release(_stmt);
    }
  }

  @Override
  public void updateAlwaysOn(boolean alwaysOn) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAlwaysOn.acquire();
    final int _tmp;
    // Stored as 0 or 1, the same encoding the entity adapters use for alwaysOn.
    _tmp = alwaysOn ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAlwaysOn.release(_stmt);
    }
  }

  @Override
  public PlayConfig select() {
    // No WHERE clause and only the first row is read, so the table is meant to hold a single
    // config row.
    final String _sql = "SELECT * FROM PlayConfig";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
    try {
      // getColumnIndexOrThrow throws when a column is missing, so a schema mismatch fails here
      // instead of reading the wrong column.
      final int _cursorIndexOfDummy = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dummy");
      final int _cursorIndexOfCurrentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "currentId");
      final int _cursorIndexOfShuffle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "shuffle");
      final int _cursorIndexOfRepeatMode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "repeatMode");
      final int _cursorIndexOfAlwaysOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "alwaysOn");
      final PlayConfig _result;
      // An empty table yields null instead of a default PlayConfig.
      if(_cursor.moveToFirst()) {
        _result = new PlayConfig();
        final int _tmpDummy;
        _tmpDummy = _cursor.getInt(_cursorIndexOfDummy);
        _result.setDummy(_tmpDummy);
        final long _tmpCurrentId;
        _tmpCurrentId = _cursor.getLong(_cursorIndexOfCurrentId);
        _result.setCurrentId(_tmpCurrentId);
        final boolean _tmpShuffle;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShuffle);
        // Any nonzero stored value reads as true.
        _tmpShuffle = _tmp != 0;
        _result.setShuffle(_tmpShuffle);
        final RepeatMode _tmpRepeatMode;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfRepeatMode);
        _tmpRepeatMode = __repeatModeConverter.toRepeatMode(_tmp_1);
        _result.setRepeatMode(_tmpRepeatMode);
        final boolean _tmpAlwaysOn;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAlwaysOn);
        _tmpAlwaysOn = _tmp_2 != 0;
        _result.setAlwaysOn(_tmpAlwaysOn);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Boolean> selectShuffleLive() {
    final String _sql = "SELECT shuffle FROM PlayConfig";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createLiveData re-runs call() off the main thread each time PlayConfig is invalidated, such
    // as after toggleShuffle commits.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PlayConfig"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // Column 0 is shuffle, the only column selected; a NULL value and an empty table both
            // reach observers as null.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The same statement is reused on every call(), so it is handed to release() only when the
        // callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<RepeatMode> selectRepeatLive() {
    final String _sql = "SELECT repeatMode FROM PlayConfig";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"PlayConfig"}, new Callable<RepeatMode>() {
      @Override
      public RepeatMode call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
        try {
          final RepeatMode _result;
          if(_cursor.moveToFirst()) {
            final String _tmp;
            // A NULL column reaches the converter as a null string, and the value observers get is
            // whatever the converter returns for it.
            _tmp = _cursor.getString(0);
            _result = __repeatModeConverter.toRepeatMode(_tmp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
