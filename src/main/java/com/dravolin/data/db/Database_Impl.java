/*
 * Implements the Room database for one table, madvertiselocations, whose rows hold latitude,
 * longitude, provider, speed, accuracy, time and several text and integer fields keyed by an
 * autoincrementing dravolin_id. createOpenHelper builds a RoomOpenHelper whose delegate creates,
 * drops, validates and opens that schema at version 3. createInvalidationTracker watches the same
 * table. locationDao lazily builds one LocationDaoImpl bound to this database and shares it across
 * threads, and clearAllTables empties the table in a transaction before checkpointing and
 * vacuuming.
 */
package com.dravolin.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class Database_Impl extends Database {
  /**
   * volatile so that a DAO assigned inside the synchronized block in locationDao is visible to
   * threads that read it without taking the lock.
   */
  private volatile LocationDao _locationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 3 is the schema version. The two hash strings after the delegate are what RoomOpenHelper
    // compares with the identity hash stored in room_master_table to detect a file whose schema
    // differs from this code.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These columns and constraints must match the expectations built in onValidateSchema, or
        // validation of the table fails when it is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `madvertiselocations` (`dravolin_latitude` REAL NOT NULL, `dravolin_longitude` REAL NOT NULL, `dravolin_provider` TEXT NOT NULL, `dravolin_speed` REAL NOT NULL, `dravolin_accuracy` REAL NOT NULL, `dravolin_time` INTEGER NOT NULL, `dravolin_systs` TEXT NOT NULL, `dravolin_type` TEXT NOT NULL, `dravolin_bp` INTEGER NOT NULL, `dravolin_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds this schema's identity hash so that later opens can check it against the
        // expected hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f601bfdbd4d1164d6b951b55e903cece')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the data table is dropped; room_master_table stays. Each registered callback is
        // then told that the data was destroyed.
        _db.execSQL("DROP TABLE IF EXISTS `madvertiselocations`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the invalidation tracker is initialized before the callbacks
        // run, so a callback's onOpen sees a ready database.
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
        // Clears any FTS sync triggers before migrations run; onPostMigrate restores nothing
        // because this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected table shape. Each Column takes a name, SQL type, not-null flag, primary-key
        // position (0 for none, 1 for dravolin_id), default value (null here) and a created-from
        // flag.
        final HashMap<String, TableInfo.Column> _columnsMadvertiselocations = new HashMap<String, TableInfo.Column>(10);
        _columnsMadvertiselocations.put("dravolin_latitude", new TableInfo.Column("dravolin_latitude", "REAL", true, 0, null, 1));
        _columnsMadvertiselocations.put("dravolin_longitude", new TableInfo.Column("dravolin_longitude", "REAL", true, 0, null, 1));
        _columnsMadvertiselocations.put("dravolin_provider", new TableInfo.Column("dravolin_provider", "TEXT", true, 0, null, 1));
        _columnsMadvertiselocations.put("dravolin_speed", new TableInfo.Column("dravolin_speed", "REAL", true, 0, null, 1));
        _columnsMadvertiselocations.put("dravolin_accuracy", new TableInfo.Column("dravolin_accuracy", "REAL", true, 0, null, 1));
        _columnsMadvertiselocations.put("dravolin_time", new TableInfo.Column("dravolin_time", "INTEGER", true, 0, null, 1));
        _columnsMadvertiselocations.put("dravolin_systs", new TableInfo.Column("dravolin_systs", "TEXT", true, 0, null, 1));
        _columnsMadvertiselocations.put("dravolin_type", new TableInfo.Column("dravolin_type", "TEXT", true, 0, null, 1));
        _columnsMadvertiselocations.put("dravolin_bp", new TableInfo.Column("dravolin_bp", "INTEGER", true, 0, null, 1));
        _columnsMadvertiselocations.put("dravolin_id", new TableInfo.Column("dravolin_id", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysMadvertiselocations = new HashSet<>(0);
        final HashSet _indicesMadvertiselocations = new HashSet<>(0);
        final TableInfo _infoMadvertiselocations = new TableInfo("madvertiselocations", _columnsMadvertiselocations, _foreignKeysMadvertiselocations, _indicesMadvertiselocations);
        // Reads the table as it exists in the file. Any difference in columns, types, nullability,
        // keys, foreign keys or indices fails the check, and the message lists both the expected
        // and found structures.
        final TableInfo _existingMadvertiselocations = TableInfo.read(_db, "madvertiselocations");
        if (!_infoMadvertiselocations.equals(_existingMadvertiselocations)) {
          return new RoomOpenHelper.ValidationResult(false, "madvertiselocations(com.dravolin.data.model.LocationModel).\n"
                  + " Expected:\n" + _infoMadvertiselocations + "\n"
                  + " Found:\n" + _existingMadvertiselocations);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f601bfdbd4d1164d6b951b55e903cece", "90e5d5504b9f64cbd4de6b102c273780");
    // The helper is built from the configured name and factory, with the callback above driving
    // create, migrate and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so the tracker observes only madvertiselocations.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "madvertiselocations");
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread calls because the delete, checkpoint and VACUUM below block on I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `madvertiselocations`");
      super.setTransactionSuccessful();
    } finally {
      // Cleanup runs even if the delete throws. The transaction is ended and the WAL is
      // checkpointed into the main file. VACUUM runs only when no outer transaction is still open,
      // since SQLite refuses VACUUM inside a transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the converter classes it reports needing, so the base class can check that
    // each one was supplied.
    _typeConvertersMap.put(LocationDao.class, LocationDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // The empty set here and the empty list below mean this database has no auto-migrations.
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public LocationDao locationDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check inside the lock means two racing threads still create only one LocationDaoImpl.
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDaoImpl(this);
        }
        return _locationDao;
      }
    }
  }
}
