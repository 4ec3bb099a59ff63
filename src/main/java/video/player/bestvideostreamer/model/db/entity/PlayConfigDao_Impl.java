package video.player.bestvideostreamer.model.db.entity;

import android.database.Cursor;

import androidx.i.a.f;
import androidx.lifecycle.LiveData;
import androidx.room.b_2;
import androidx.room.c;
import androidx.room.j;
import androidx.room.m;
import androidx.room.o;

import java.util.concurrent.Callable;

import video.player.bestvideostreamer.model.db.RepeatModeConverter;

/**
 * Each bind() must set parameters in the order of the column list in its query string: dummy,
 * currentId, shuffle, repeatMode, alwaysOn.
 */
public final class PlayConfigDao_Impl implements PlayConfig.Dao {
  private final j __db;

  private final c __insertionAdapterOfPlayConfig;

  private final b_2 __updateAdapterOfPlayConfig;

  private final RepeatModeConverter __converters = new RepeatModeConverter();

  private final o __preparedStmtOfUpdateRepeat;

  private final o __preparedStmtOfToggleShuffle;

  private final o __preparedStmtOfUpdateAlwaysOn;

  public PlayConfigDao_Impl(j __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayConfig = new c<PlayConfig>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a row that conflicts on the key fails instead of replacing the existing one.
        return "INSERT OR ABORT INTO `PlayConfig`(`dummy`,`currentId`,`shuffle`,`repeatMode`,`alwaysOn`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(f stmt, PlayConfig value) {
        stmt.a(1, value.getDummy());
        stmt.a(2, value.getCurrentId());
        final int _tmp;
        // Booleans are stored as 1/0, and select() reads any nonzero value as true.
        _tmp = value.isShuffle() ? 1 : 0;
        stmt.a(3, _tmp);
        final String _tmp_1;
        _tmp_1 = __converters.toRepeatModeString(value.getRepeatMode());
        // A null mode from the converter is bound as SQL NULL rather than a string.
        if (_tmp_1 == null) {
          stmt.a(4);
        } else {
          stmt.a(4, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.isAlwaysOn() ? 1 : 0;
        stmt.a(5, _tmp_2);
      }
    };
    this.__updateAdapterOfPlayConfig = new b_2<PlayConfig>(__db) {
      @Override
      public String createQuery() {
        // dummy is both set (?1) and matched (?6) from the same getter, so an update never moves a
        // row to a new key.
        return "UPDATE OR ABORT `PlayConfig` SET `dummy` = ?,`currentId` = ?,`shuffle` = ?,`repeatMode` = ?,`alwaysOn` = ? WHERE `dummy` = ?";
      }

      @Override
      public void bind(f stmt, PlayConfig value) {
        stmt.a(1, value.getDummy());
        stmt.a(2, value.getCurrentId());
        final int _tmp;
        _tmp = value.isShuffle() ? 1 : 0;
        stmt.a(3, _tmp);
        final String _tmp_1;
        _tmp_1 = __converters.toRepeatModeString(value.getRepeatMode());
        if (_tmp_1 == null) {
          stmt.a(4);
        } else {
          stmt.a(4, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.isAlwaysOn() ? 1 : 0;
        stmt.a(5, _tmp_2);
        // This must equal the value bound at index 1 for the WHERE to find the row that was read.
        stmt.a(6, value.getDummy());
      }
    };
    this.__preparedStmtOfUpdateRepeat = new o(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is written.
        final String _query = "UPDATE PlayConfig SET repeatMode = ?";
        return _query;
      }
    };
    this.__preparedStmtOfToggleShuffle = new o(__db) {
      @Override
      public String createQuery() {
        // 1-shuffle flips 0 to 1 and 1 to 0 in one statement. A stored 2 would become -1, which
        // still reads back as true.
        final String _query = "UPDATE PlayConfig SET shuffle = 1-shuffle";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAlwaysOn = new o(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PlayConfig SET alwaysOn = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(PlayConfig config) {
    __db.f();
    try {
      __insertionAdapterOfPlayConfig.insert(config);
      // Reached only when the insert returns normally, while g() in finally runs on every path.
      __db.i();
    } finally {
      __db.g();
    }
  }

  @Override
  public void update(PlayConfig config) {
    __db.f();
    try {
      __updateAdapterOfPlayConfig.handle(config);
      __db.i();
    } finally {
      __db.g();
    }
  }

  @Override
  public void updateRepeat(RepeatMode repeatMode) {
    // The statement is acquired before binding and released in finally, so it goes back even when
    // execution throws.
    final f _stmt = __preparedStmtOfUpdateRepeat.acquire();
    final String _tmp;
    _tmp = __converters.toRepeatModeString(repeatMode);
    if (_tmp == null) {
      _stmt.a(1);
    } else {
      _stmt.a(1, _tmp);
    }
    __db.f();
    try {
      _stmt.a();
      __db.i();
    } finally {
      __db.g();
      __preparedStmtOfUpdateRepeat.release(_stmt);
    }
  }

  @Override
  public void toggleShuffle() {
    final f _stmt = __preparedStmtOfToggleShuffle.acquire();
    __db.f();
    try {
      _stmt.a();
      __db.i();
    } finally {
      __db.g();
      __preparedStmtOfToggleShuffle.release(_stmt);
    }
  }

  @Override
  public void updateAlwaysOn(boolean alwaysOn) {
    final f _stmt = __preparedStmtOfUpdateAlwaysOn.acquire();
    final int _tmp;
    _tmp = alwaysOn ? 1 : 0;
    _stmt.a(1, _tmp);
    __db.f();
    try {
      _stmt.a();
      __db.i();
    } finally {
      __db.g();
      __preparedStmtOfUpdateAlwaysOn.release(_stmt);
    }
  }

  @Override
  public PlayConfig select() {
    // Only the first row is read, and the result is null when the table is empty.
    final String _sql = "SELECT * FROM PlayConfig";
    final m _statement = m.a(_sql, 0);
    final Cursor _cursor = androidx.room.b.b_2.a(__db, _statement, false);
    try {
      final int _cursorIndexOfDummy = androidx.room.b.a_2.a(_cursor, "dummy");
      final int _cursorIndexOfCurrentId = androidx.room.b.a_2.a(_cursor, "currentId");
      final int _cursorIndexOfShuffle = androidx.room.b.a_2.a(_cursor, "shuffle");
      final int _cursorIndexOfRepeatMode = androidx.room.b.a_2.a(_cursor, "repeatMode");
      final int _cursorIndexOfAlwaysOn = androidx.room.b.a_2.a(_cursor, "alwaysOn");
      final PlayConfig _result;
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
        _tmpShuffle = _tmp != 0;
        _result.setShuffle(_tmpShuffle);
        final RepeatMode _tmpRepeatMode;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfRepeatMode);
        _tmpRepeatMode = __converters.toRepeatMode(_tmp_1);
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
      _statement.a();
    }
  }

  @Override
  public LiveData<Boolean> selectShuffleLive() {
    final String _sql = "SELECT shuffle FROM PlayConfig";
    final m _statement = m.a(_sql, 0);
    return __db.j().a(new String[]{"PlayConfig"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = androidx.room.b.b_2.a(__db, _statement, false);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // A NULL column gives null, not false; so does an empty table.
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
        // The same statement is reused on every call(), so it is handed to a() only when the
        // callable is finalized.
        _statement.a();
      }
    });
  }

  @Override
  public LiveData<RepeatMode> selectRepeatLive() {
    final String _sql = "SELECT repeatMode FROM PlayConfig";
    final m _statement = m.a(_sql, 0);
    return __db.j().a(new String[]{"PlayConfig"}, new Callable<RepeatMode>() {
      @Override
      public RepeatMode call() throws Exception {
        final Cursor _cursor = androidx.room.b.b_2.a(__db, _statement, false);
        try {
          final RepeatMode _result;
          if(_cursor.moveToFirst()) {
            final String _tmp;
            _tmp = _cursor.getString(0);
            _result = __converters.toRepeatMode(_tmp);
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
        _statement.a();
      }
    });
  }
}
