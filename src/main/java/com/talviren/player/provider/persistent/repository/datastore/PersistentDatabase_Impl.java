/*
 * Room implementation of PersistentDatabase for four tables: playable items, recent item UUIDs,
 * ordered item UUIDs and playlists. createOpenHelper installs a delegate that creates, drops and
 * validates those tables as the file is created, opened or migrated at schema version 3, and the
 * invalidation tracker watches the same four names. DAO accessors build one implementation per
 * database instance on first use, and clearAllTables empties every table in one transaction before
 * compacting the file. The table list recurs in several methods and must stay identical in each.
 */
package com.talviren.player.provider.persistent.repository.datastore;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.talviren.player.provider.dynamicqueue.repository.datastore.OrderedItemUuidDao;
import com.talviren.player.provider.dynamicqueue.repository.datastore.OrderedItemUuidDao_Impl;
import com.talviren.player.provider.dynamicqueue.repository.datastore.PlaylistDao;
import com.talviren.player.provider.dynamicqueue.repository.datastore.PlaylistDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PersistentDatabase_Impl extends PersistentDatabase {
  /**
   * Each DAO field starts null and is filled once by its accessor below; volatile makes a fully
   * built DAO visible to threads that read it without taking the lock.
   */
  private volatile OrderedItemUuidDao _orderedItemUuidDao;

  private volatile PlayableItemDao _playableItemDao;

  private volatile PlaylistDao _playlistDao;

  private volatile RecentItemUuidDao _recentItemUuidDao;

  @Override
  public void clearAllTables() {
    // Room throws here on the main thread unless the builder allowed main-thread queries, since
    // deleting and vacuuming can block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes share one transaction, so a failure part way rolls all of them back
      // instead of leaving some tables emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `playable_items`");
      _db.execSQL("DELETE FROM `recent_item_uuid`");
      _db.execSQL("DELETE FROM `ordered_item_uuid`");
      _db.execSQL("DELETE FROM `playlist`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete threw: it commits only if setTransactionSuccessful was reached and
      // rolls back otherwise.
      super.endTransaction();
      // A full WAL checkpoint copies logged pages into the main file first, so the following
      // VACUUM can rebuild it and release the freed space.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when a caller still holds an enclosing
      // transaction the compaction is skipped rather than failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps are empty; the listed names are the tables
    // whose writes notify observers, and a table left out would change without notifying anyone.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "playable_items","recent_item_uuid","ordered_item_uuid","playlist");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 3 is the schema version; raising it sends an existing file through migration, or through
    // dropAllTables and createAllTables when destructive fallback is allowed.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // uuid is the primary key; source, mediaId and cast_release_time_sec are NOT NULL and
        // every other column may be null, and these flags must match the ones checked in
        // onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `playable_items` (`uuid` TEXT NOT NULL, `source` TEXT NOT NULL, `mediaId` TEXT NOT NULL, `browsing_path` TEXT, `browsing_order` INTEGER, `title` TEXT, `subtitle` TEXT, `description` TEXT, `art_uri` TEXT, `art_large_uri` TEXT, `live_data` TEXT, `notification_content_title` TEXT, `notification_content_text` TEXT, `notification_sub_text` TEXT, `notification_art_uri` TEXT, `cast_title` TEXT, `cast_subtitle` TEXT, `cast_artist` TEXT, `cast_release_time_sec` INTEGER NOT NULL, `cast_image_uri` TEXT, `extras` TEXT, PRIMARY KEY(`uuid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recent_item_uuid` (`uuid` TEXT NOT NULL, `update_time_ms` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ordered_item_uuid` (`uuid` TEXT NOT NULL, `playlist_id` INTEGER NOT NULL, `index` INTEGER NOT NULL, `persisted` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted playlist, so each new
        // playlist gets a larger id than any used before.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `playlist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `subtitle` TEXT, `persisted` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This stored identity string is compared on later opens with the first string passed
        // after this delegate; if they differ, the schema is treated as changed.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0eb14d0ab238ec4ad477e6c6e5ccd1e5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the four app tables, leaving room_master_table, then tells each registered
        // callback that the migration destroyed the data.
        _db.execSQL("DROP TABLE IF EXISTS `playable_items`");
        _db.execSQL("DROP TABLE IF EXISTS `recent_item_uuid`");
        _db.execSQL("DROP TABLE IF EXISTS `ordered_item_uuid`");
        _db.execSQL("DROP TABLE IF EXISTS `playlist`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added through the database builder and is null when none
        // were added, hence the guard in each hook.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before user callbacks run, so a
        // callback's onOpen can already query and observe tables.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before any migration runs; onPostMigrate has
        // nothing to restore afterwards.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsPlayableItems = new HashMap<String, TableInfo.Column>(21);
        // Column arguments start with name, SQL type, NOT NULL flag and primary key position,
        // where 1 marks the first key column and 0 a column outside the key; uuid gives true and 1
        // because it is the NOT NULL primary key.
        _columnsPlayableItems.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsPlayableItems.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, 1));
        _columnsPlayableItems.put("mediaId", new TableInfo.Column("mediaId", "TEXT", true, 0, null, 1));
        _columnsPlayableItems.put("browsing_path", new TableInfo.Column("browsing_path", "TEXT", false, 0, null, 1));
        _columnsPlayableItems.put("browsing_order", new TableInfo.Column("browsing_order", "INTEGER", false, 0, null, 1));
        _columnsPlayableItems.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsPlayableItems.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        _columnsPlayableItems.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsPlayableItems.put("art_uri", new TableInfo.Column("art_uri", "TEXT", false, 0, null, 1));
        _columnsPlayableItems.put("art_large_uri", new TableInfo.Column("art_large_uri", "TEXT", false, 0, null, 1));
        _columnsPlayableItems.put("live_data", new TableInfo.Column("live_data", "TEXT", false, 0, null, 1));
        _columnsPlayableItems.put("notification_content_title", new TableInfo.Column("notification_content_title", "TEXT", false, 0, null, 1));
        _columnsPlayableItems.put("notification_content_text", new TableInfo.Column("notification_content_text", "TEXT", false, 0, null, 1));
        _columnsPlayableItems.put("notification_sub_text", new TableInfo.Column("notification_sub_text", "TEXT", false, 0, null, 1));
        _columnsPlayableItems.put("notification_art_uri", new TableInfo.Column("notification_art_uri", "TEXT", false, 0, null, 1));
        _columnsPlayableItems.put("cast_title", new TableInfo.Column("cast_title", "TEXT", false, 0, null, 1));
        _columnsPlayableItems.put("cast_subtitle", new TableInfo.Column("cast_subtitle", "TEXT", false, 0, null, 1));
        _columnsPlayableItems.put("cast_artist", new TableInfo.Column("cast_artist", "TEXT", false, 0, null, 1));
        _columnsPlayableItems.put("cast_release_time_sec", new TableInfo.Column("cast_release_time_sec", "INTEGER", true, 0, null, 1));
        _columnsPlayableItems.put("cast_image_uri", new TableInfo.Column("cast_image_uri", "TEXT", false, 0, null, 1));
        _columnsPlayableItems.put("extras", new TableInfo.Column("extras", "TEXT", false, 0, null, 1));
        // Both sets are empty because the CREATE statements declare no foreign keys or indices;
        // adding one to a table means adding it here too, or validation fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayableItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayableItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayableItems = new TableInfo("playable_items", _columnsPlayableItems, _foreignKeysPlayableItems, _indicesPlayableItems);
        final TableInfo _existingPlayableItems = TableInfo.read(_db, "playable_items");
        // TableInfo equality covers columns, foreign keys and indices, so a renamed column,
        // changed type or different nullability in the file is reported as invalid.
        if (! _infoPlayableItems.equals(_existingPlayableItems)) {
          return new RoomOpenHelper.ValidationResult(false, "playable_items(com.talviren.player.provider.persistent.repository.datastore.PlayableItemEntity).\n"
                  + " Expected:\n" + _infoPlayableItems + "\n"
                  + " Found:\n" + _existingPlayableItems);
        }
        final HashMap<String, TableInfo.Column> _columnsRecentItemUuid = new HashMap<String, TableInfo.Column>(2);
        _columnsRecentItemUuid.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsRecentItemUuid.put("update_time_ms", new TableInfo.Column("update_time_ms", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentItemUuid = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentItemUuid = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentItemUuid = new TableInfo("recent_item_uuid", _columnsRecentItemUuid, _foreignKeysRecentItemUuid, _indicesRecentItemUuid);
        final TableInfo _existingRecentItemUuid = TableInfo.read(_db, "recent_item_uuid");
        if (! _infoRecentItemUuid.equals(_existingRecentItemUuid)) {
          return new RoomOpenHelper.ValidationResult(false, "recent_item_uuid(com.talviren.player.provider.persistent.repository.datastore.RecentItemUuidEntity).\n"
                  + " Expected:\n" + _infoRecentItemUuid + "\n"
                  + " Found:\n" + _existingRecentItemUuid);
        }
        final HashMap<String, TableInfo.Column> _columnsOrderedItemUuid = new HashMap<String, TableInfo.Column>(4);
        _columnsOrderedItemUuid.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsOrderedItemUuid.put("playlist_id", new TableInfo.Column("playlist_id", "INTEGER", true, 0, null, 1));
        // index is an SQL keyword, which is why the CREATE statement wraps it in backticks; here
        // it stays bare because it is only a map key and a name.
        _columnsOrderedItemUuid.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, 1));
        _columnsOrderedItemUuid.put("persisted", new TableInfo.Column("persisted", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderedItemUuid = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderedItemUuid = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderedItemUuid = new TableInfo("ordered_item_uuid", _columnsOrderedItemUuid, _foreignKeysOrderedItemUuid, _indicesOrderedItemUuid);
        final TableInfo _existingOrderedItemUuid = TableInfo.read(_db, "ordered_item_uuid");
        if (! _infoOrderedItemUuid.equals(_existingOrderedItemUuid)) {
          return new RoomOpenHelper.ValidationResult(false, "ordered_item_uuid(com.talviren.player.provider.dynamicqueue.repository.datastore.OrderedItemUuidEntity).\n"
                  + " Expected:\n" + _infoOrderedItemUuid + "\n"
                  + " Found:\n" + _existingOrderedItemUuid);
        }
        final HashMap<String, TableInfo.Column> _columnsPlaylist = new HashMap<String, TableInfo.Column>(5);
        _columnsPlaylist.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPlaylist.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsPlaylist.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        _columnsPlaylist.put("persisted", new TableInfo.Column("persisted", "INTEGER", true, 0, null, 1));
        _columnsPlaylist.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaylist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaylist = new TableInfo("playlist", _columnsPlaylist, _foreignKeysPlaylist, _indicesPlaylist);
        final TableInfo _existingPlaylist = TableInfo.read(_db, "playlist");
        if (! _infoPlaylist.equals(_existingPlaylist)) {
          return new RoomOpenHelper.ValidationResult(false, "playlist(com.talviren.player.provider.dynamicqueue.repository.datastore.PlaylistEntity).\n"
                  + " Expected:\n" + _infoPlaylist + "\n"
                  + " Found:\n" + _existingPlaylist);
        }
        // Reached only when all four tables matched; a valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0eb14d0ab238ec4ad477e6c6e5ccd1e5", "c2953010a77731bc03081c8076fdd504");
    // The open helper gets the database name and the callback built above, and the configured
    // factory creates it; the delegate hooks run when the helper actually opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so moving between schema versions relies on migrations
    // given to the builder or on destructive fallback.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares, so a required
    // converter missing from the builder can be detected.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PlayableItemDao.class, PlayableItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecentItemUuidDao.class, RecentItemUuidDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderedItemUuidDao.class, OrderedItemUuidDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlaylistDao.class, PlaylistDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public OrderedItemUuidDao dynamicQueueItemDao() {
    // Double-checked lazy creation: the unlocked read skips locking once the DAO exists, and the
    // second null check inside the lock stops two racing threads from each building one.
    if (_orderedItemUuidDao != null) {
      return _orderedItemUuidDao;
    } else {
      synchronized(this) {
        if(_orderedItemUuidDao == null) {
          _orderedItemUuidDao = new OrderedItemUuidDao_Impl(this);
        }
        return _orderedItemUuidDao;
      }
    }
  }

  @Override
  public PlayableItemDao playableItemDao() {
    if (_playableItemDao != null) {
      return _playableItemDao;
    } else {
      synchronized(this) {
        if(_playableItemDao == null) {
          _playableItemDao = new PlayableItemDao_Impl(this);
        }
        return _playableItemDao;
      }
    }
  }

  @Override
  public PlaylistDao playlistDao() {
    if (_playlistDao != null) {
      return _playlistDao;
    } else {
      synchronized(this) {
        if(_playlistDao == null) {
          _playlistDao = new PlaylistDao_Impl(this);
        }
        return _playlistDao;
      }
    }
  }

  @Override
  public RecentItemUuidDao recentItemUuidDao() {
    if (_recentItemUuidDao != null) {
      return _recentItemUuidDao;
    } else {
      synchronized(this) {
        if(_recentItemUuidDao == null) {
          _recentItemUuidDao = new RecentItemUuidDao_Impl(this);
        }
        return _recentItemUuidDao;
      }
    }
  }
}
