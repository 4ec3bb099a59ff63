/*
 * Implements Db for Room by supplying the SQLite open helper, the change tracker and the three DAO
 * accessors. createOpenHelper builds a RoomOpenHelper whose delegate creates, drops and checks the
 * FavoriteVideo, PlaylistVideo and PlayConfig tables and writes the schema identity hash to
 * room_master_table. Each time the database opens, the delegate stores the handle, starts change
 * tracking and then runs the callbacks registered on the builder in Db. DAOs are built lazily per
 * database object under its lock and cached in volatile fields. clearAllTables empties all three
 * tables in one transaction off the main thread, then checkpoints and vacuums the file.
 */
package video.player.bestvideostreamer.model.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import video.player.bestvideostreamer.model.db.entity.FavoriteVideo;
import video.player.bestvideostreamer.model.db.entity.FavoriteVideoDao_Impl;
import video.player.bestvideostreamer.model.db.entity.PlayConfig;
import video.player.bestvideostreamer.model.db.entity.PlayConfigDao_Impl;
import video.player.bestvideostreamer.model.db.entity.PlaylistVideo;
import video.player.bestvideostreamer.model.db.entity.PlaylistVideoDao_Impl;

@SuppressWarnings("unchecked")
public final class Db_Impl extends Db {
  /**
   * Cached DAO, null until getFavoriteVideoDao first runs; volatile so the unlocked read there
   * sees a fully built object published under the lock.
   */
  private volatile FavoriteVideo.Dao _favoriteVideoDao;

  /**
   * Cached by getPlaylistVideoDao in the same way.
   */
  private volatile PlaylistVideo.Dao _playlistVideoDao;

  /**
   * Cached by getPlayConfigDao in the same way.
   */
  private volatile PlayConfig.Dao _playConfigDao;

  /**
   * Room calls this once while building the database; the returned helper opens the configured
   * file and hands its create, upgrade and open events to the delegate below. Delegate(1) declares
   * schema version 1, so a file with another version goes through migration, and because Db
   * registers no migrations, the destructive fallback set there means dropAllTables followed by
   * createAllTables.
   */
  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
    // The first string passed here must equal the identity_hash that createAllTables() writes
    // into room_master_table; change both together.
    RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs on a fresh file and after dropAllTables; IF NOT EXISTS keeps a repeated call from
      // failing on tables already there.
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // FavoriteVideo and PlaylistVideo have identical column lists. A column change must be
        // made in both CREATE statements and in the matching maps in validateMigration(), or the
        // check there throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteVideo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `video_id` TEXT, `thumbnail_60_url` TEXT, `thumbnail_120_url` TEXT, `thumbnail_180_url` TEXT, `thumbnail_240_url` TEXT, `thumbnail_360_url` TEXT, `thumbnail_480_url` TEXT, `thumbnail_720_url` TEXT, `thumbnail_1080_url` TEXT, `created_time` INTEGER, `duration` INTEGER, `likes_total` INTEGER, `views_total` INTEGER, `title` TEXT)");
        // AUTOINCREMENT in both video tables means ids are not reused: if the largest id ever
        // given was 10 and those rows are deleted, the next insert still gets 11.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlaylistVideo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `video_id` TEXT, `thumbnail_60_url` TEXT, `thumbnail_120_url` TEXT, `thumbnail_180_url` TEXT, `thumbnail_240_url` TEXT, `thumbnail_360_url` TEXT, `thumbnail_480_url` TEXT, `thumbnail_720_url` TEXT, `thumbnail_1080_url` TEXT, `created_time` INTEGER, `duration` INTEGER, `likes_total` INTEGER, `views_total` INTEGER, `title` TEXT)");
        // PlayConfig's primary key is dummy alone, so the table holds at most one row per dummy
        // value; repeatMode is its only column that may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlayConfig` (`dummy` INTEGER NOT NULL, `currentId` INTEGER NOT NULL, `shuffle` INTEGER NOT NULL, `repeatMode` TEXT, `alwaysOn` INTEGER NOT NULL, PRIMARY KEY(`dummy`))");
        // room_master_table holds the identity hash; INSERT OR REPLACE on the fixed id keeps it to
        // one row however often this runs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f49cb6d449cc9ad86e0ccbc820e10a3b\")");
      }

      // Drops only the three entity tables; room_master_table stays, and createAllTables
      // overwrites its single row afterwards.
      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `FavoriteVideo`");
        _db.execSQL("DROP TABLE IF EXISTS `PlaylistVideo`");
        _db.execSQL("DROP TABLE IF EXISTS `PlayConfig`");
      }

      // Runs once, right after createAllTables on a new file, forwarding to each builder callback
      // in list order; Db's callback uses it to queue the default PlayConfig insert.
      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (Db_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = Db_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) Db_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The open handle is stored before internalInitInvalidationTracker(_db) and the callbacks
        // run, so they all see the opened database.
        Db_Impl.this.mDatabase = _db;
        // Prepares change tracking on this connection so observers of the tables listed in
        // createInvalidationTracker() are told about writes.
        Db_Impl.this.internalInitInvalidationTracker(_db);
        if (Db_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = Db_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) Db_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      // Drops Room's FTS content-sync triggers before migrating; this schema declares no FTS
      // tables, so none are expected here.
      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      // Runs after a migration: each table's real schema is read with TableInfo.read and compared
      // with the expected one, and any mismatch throws IllegalStateException with both
      // descriptions, so the database is not opened. Each Column gives name, type, NOT NULL flag
      // and primary-key position; for example id is INTEGER, not null, position 1, while video_id
      // has position 0, meaning it is not in the key.
      @Override
      protected void validateMigration(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsFavoriteVideo = new HashMap<String, androidx.room.util.TableInfo.Column>(15);
        _columnsFavoriteVideo.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFavoriteVideo.put("video_id", new androidx.room.util.TableInfo.Column("video_id", "TEXT", false, 0));
        _columnsFavoriteVideo.put("thumbnail_60_url", new androidx.room.util.TableInfo.Column("thumbnail_60_url", "TEXT", false, 0));
        _columnsFavoriteVideo.put("thumbnail_120_url", new androidx.room.util.TableInfo.Column("thumbnail_120_url", "TEXT", false, 0));
        _columnsFavoriteVideo.put("thumbnail_180_url", new androidx.room.util.TableInfo.Column("thumbnail_180_url", "TEXT", false, 0));
        _columnsFavoriteVideo.put("thumbnail_240_url", new androidx.room.util.TableInfo.Column("thumbnail_240_url", "TEXT", false, 0));
        _columnsFavoriteVideo.put("thumbnail_360_url", new androidx.room.util.TableInfo.Column("thumbnail_360_url", "TEXT", false, 0));
        _columnsFavoriteVideo.put("thumbnail_480_url", new androidx.room.util.TableInfo.Column("thumbnail_480_url", "TEXT", false, 0));
        _columnsFavoriteVideo.put("thumbnail_720_url", new androidx.room.util.TableInfo.Column("thumbnail_720_url", "TEXT", false, 0));
        _columnsFavoriteVideo.put("thumbnail_1080_url", new androidx.room.util.TableInfo.Column("thumbnail_1080_url", "TEXT", false, 0));
        _columnsFavoriteVideo.put("created_time", new androidx.room.util.TableInfo.Column("created_time", "INTEGER", false, 0));
        _columnsFavoriteVideo.put("duration", new androidx.room.util.TableInfo.Column("duration", "INTEGER", false, 0));
        _columnsFavoriteVideo.put("likes_total", new androidx.room.util.TableInfo.Column("likes_total", "INTEGER", false, 0));
        _columnsFavoriteVideo.put("views_total", new androidx.room.util.TableInfo.Column("views_total", "INTEGER", false, 0));
        _columnsFavoriteVideo.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", false, 0));
        // The expected foreign-key and index sets are empty, so adding either in SQL without
        // adding it here fails the comparison.
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysFavoriteVideo = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesFavoriteVideo = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoFavoriteVideo = new androidx.room.util.TableInfo("FavoriteVideo", _columnsFavoriteVideo, _foreignKeysFavoriteVideo, _indicesFavoriteVideo);
        final androidx.room.util.TableInfo _existingFavoriteVideo = androidx.room.util.TableInfo.read(_db, "FavoriteVideo");
        if (! _infoFavoriteVideo.equals(_existingFavoriteVideo)) {
          throw new IllegalStateException("Migration didn't properly handle FavoriteVideo(video.player.bestvideostreamer.model.db.entity.FavoriteVideo).\n"
                  + " Expected:\n" + _infoFavoriteVideo + "\n"
                  + " Found:\n" + _existingFavoriteVideo);
        }
        // PlaylistVideo is checked against the same column list as FavoriteVideo.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsPlaylistVideo = new HashMap<String, androidx.room.util.TableInfo.Column>(15);
        _columnsPlaylistVideo.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPlaylistVideo.put("video_id", new androidx.room.util.TableInfo.Column("video_id", "TEXT", false, 0));
        _columnsPlaylistVideo.put("thumbnail_60_url", new androidx.room.util.TableInfo.Column("thumbnail_60_url", "TEXT", false, 0));
        _columnsPlaylistVideo.put("thumbnail_120_url", new androidx.room.util.TableInfo.Column("thumbnail_120_url", "TEXT", false, 0));
        _columnsPlaylistVideo.put("thumbnail_180_url", new androidx.room.util.TableInfo.Column("thumbnail_180_url", "TEXT", false, 0));
        _columnsPlaylistVideo.put("thumbnail_240_url", new androidx.room.util.TableInfo.Column("thumbnail_240_url", "TEXT", false, 0));
        _columnsPlaylistVideo.put("thumbnail_360_url", new androidx.room.util.TableInfo.Column("thumbnail_360_url", "TEXT", false, 0));
        _columnsPlaylistVideo.put("thumbnail_480_url", new androidx.room.util.TableInfo.Column("thumbnail_480_url", "TEXT", false, 0));
        _columnsPlaylistVideo.put("thumbnail_720_url", new androidx.room.util.TableInfo.Column("thumbnail_720_url", "TEXT", false, 0));
        _columnsPlaylistVideo.put("thumbnail_1080_url", new androidx.room.util.TableInfo.Column("thumbnail_1080_url", "TEXT", false, 0));
        _columnsPlaylistVideo.put("created_time", new androidx.room.util.TableInfo.Column("created_time", "INTEGER", false, 0));
        _columnsPlaylistVideo.put("duration", new androidx.room.util.TableInfo.Column("duration", "INTEGER", false, 0));
        _columnsPlaylistVideo.put("likes_total", new androidx.room.util.TableInfo.Column("likes_total", "INTEGER", false, 0));
        _columnsPlaylistVideo.put("views_total", new androidx.room.util.TableInfo.Column("views_total", "INTEGER", false, 0));
        _columnsPlaylistVideo.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", false, 0));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysPlaylistVideo = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesPlaylistVideo = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoPlaylistVideo = new androidx.room.util.TableInfo("PlaylistVideo", _columnsPlaylistVideo, _foreignKeysPlaylistVideo, _indicesPlaylistVideo);
        final androidx.room.util.TableInfo _existingPlaylistVideo = androidx.room.util.TableInfo.read(_db, "PlaylistVideo");
        if (! _infoPlaylistVideo.equals(_existingPlaylistVideo)) {
          throw new IllegalStateException("Migration didn't properly handle PlaylistVideo(video.player.bestvideostreamer.model.db.entity.PlaylistVideo).\n"
                  + " Expected:\n" + _infoPlaylistVideo + "\n"
                  + " Found:\n" + _existingPlaylistVideo);
        }
        // dummy is the sole key column at position 1, and repeatMode alone has the NOT NULL flag
        // false, matching its CREATE statement.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsPlayConfig = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        _columnsPlayConfig.put("dummy", new androidx.room.util.TableInfo.Column("dummy", "INTEGER", true, 1));
        _columnsPlayConfig.put("currentId", new androidx.room.util.TableInfo.Column("currentId", "INTEGER", true, 0));
        _columnsPlayConfig.put("shuffle", new androidx.room.util.TableInfo.Column("shuffle", "INTEGER", true, 0));
        _columnsPlayConfig.put("repeatMode", new androidx.room.util.TableInfo.Column("repeatMode", "TEXT", false, 0));
        _columnsPlayConfig.put("alwaysOn", new androidx.room.util.TableInfo.Column("alwaysOn", "INTEGER", true, 0));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysPlayConfig = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesPlayConfig = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoPlayConfig = new androidx.room.util.TableInfo("PlayConfig", _columnsPlayConfig, _foreignKeysPlayConfig, _indicesPlayConfig);
        final androidx.room.util.TableInfo _existingPlayConfig = androidx.room.util.TableInfo.read(_db, "PlayConfig");
        if (! _infoPlayConfig.equals(_existingPlayConfig)) {
          throw new IllegalStateException("Migration didn't properly handle PlayConfig(video.player.bestvideostreamer.model.db.entity.PlayConfig).\n"
                  + " Expected:\n" + _infoPlayConfig + "\n"
                  + " Found:\n" + _existingPlayConfig);
        }
      }

      // Runs after validateMigration passes; nothing further is needed here.
      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }
    }, "f49cb6d449cc9ad86e0ccbc820e10a3b", "0df7a16d8a6c189ca976e1fe130d5409");
    // The configured name is the "streamer" file given in Db; setting _openHelper as the callback
    // is what routes the helper's lifecycle events to the delegate.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The shadow-table and view maps are empty because the schema has no FTS tables or views.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables created in createAllTables() exactly.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FavoriteVideo","PlaylistVideo","PlayConfig");
  }

  /**
   * assertNotMainThread throws on the main thread unless the builder allowed main-thread queries,
   * which Db does not do.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The three deletes commit together; if one throws, endTransaction in finally runs without
    // setTransactionSuccessful and rolls all of them back. Deleting PlayConfig also removes the
    // default row from Db's onCreate callback, and nothing here inserts it again.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FavoriteVideo`");
      _db.execSQL("DELETE FROM `PlaylistVideo`");
      _db.execSQL("DELETE FROM `PlayConfig`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction is closed, a full WAL checkpoint moves logged pages into the main
      // file; VACUUM then shrinks it, but SQLite rejects VACUUM inside a transaction, so it is
      // skipped while an outer one is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The unlocked read serves the common case; on a miss the null check is repeated under this
   * object's lock so two threads cannot each build a DAO.
   */
  @Override
  public FavoriteVideo.Dao getFavoriteVideoDao() {
    if (_favoriteVideoDao != null) {
      return _favoriteVideoDao;
    } else {
      synchronized(this) {
        if(_favoriteVideoDao == null) {
          _favoriteVideoDao = new FavoriteVideoDao_Impl(this);
        }
        return _favoriteVideoDao;
      }
    }
  }

  /**
   * Same locked lazy creation as getFavoriteVideoDao.
   */
  @Override
  public PlaylistVideo.Dao getPlaylistVideoDao() {
    if (_playlistVideoDao != null) {
      return _playlistVideoDao;
    } else {
      synchronized(this) {
        if(_playlistVideoDao == null) {
          _playlistVideoDao = new PlaylistVideoDao_Impl(this);
        }
        return _playlistVideoDao;
      }
    }
  }

  /**
   * Same locked lazy creation as getFavoriteVideoDao.
   */
  @Override
  public PlayConfig.Dao getPlayConfigDao() {
    if (_playConfigDao != null) {
      return _playConfigDao;
    } else {
      synchronized(this) {
        if(_playConfigDao == null) {
          _playConfigDao = new PlayConfigDao_Impl(this);
        }
        return _playConfigDao;
      }
    }
  }
}
