/*
 * Sets up the Room database for nine tables. It creates the tables on a fresh file and checks the
 * live schema after a migration. It can also empty every table and hands out one cached DAO per
 * type. createOpenHelper plugs a RoomOpenHelper delegate into the open-helper factory from the
 * configuration, so the delegate's create, open and validate hooks run when that helper opens the
 * file. onOpen stores the open database in mDatabase and starts invalidation tracking over the
 * nine table names given to createInvalidationTracker. Each DAO accessor builds its implementation
 * once, passing this database, and caches it in a volatile field that later calls read without
 * locking.
 */
package com.talviren.echoes.core.data.access.local.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.talviren.echoes.core.data.echoes.favouriteshow.dao.FavouriteShowDao;
import com.talviren.echoes.core.data.echoes.favouriteshow.dao.FavouriteShowDao_Impl;
import com.talviren.echoes.core.data.echoes.history.dao.DiffusionHistoryDao;
import com.talviren.echoes.core.data.echoes.history.dao.DiffusionHistoryDao_Impl;
import com.talviren.echoes.core.data.echoes.station.dao.EchoesStationDao;
import com.talviren.echoes.core.data.echoes.station.dao.EchoesStationDao_Impl;
import com.talviren.echoes.core.data.echoes.topshow.dao.SearchTopShowDao;
import com.talviren.echoes.core.data.echoes.topshow.dao.SearchTopShowDao_Impl;
import com.talviren.echoes.core.data.echoes.topshow.dao.StationTopShowDao;
import com.talviren.echoes.core.data.echoes.topshow.dao.StationTopShowDao_Impl;
import com.talviren.echoes.core.data.echoes.userprofil.dao.UserProfileDao;
import com.talviren.echoes.core.data.echoes.userprofil.dao.UserProfileDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is written once, under the instance lock, by its accessor.
   * Being volatile, it lets the accessor's unlocked first read see a fully constructed DAO.
   */
  private volatile EchoesStationDao _echoesStationDao;

  private volatile UserProfileDao _userProfileDao;

  private volatile StationTopShowDao _stationTopShowDao;

  private volatile SearchTopShowDao _searchTopShowDao;

  private volatile DiffusionHistoryDao _diffusionHistoryDao;

  private volatile FavouriteShowDao _favouriteShowDao;

  /**
   * The returned helper is tied to the file named in configuration. The RoomOpenHelper callback
   * built here decides, when the file is opened, whether to create tables, migrate and validate,
   * or just open.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(12) gives schema version 12. The first hash string passed after the delegate is the
    // same value createAllTables writes into room_master_table, and RoomOpenHelper compares the
    // stored hash with it on open. The second string is the legacy hash it also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
      // Runs for a new database file. IF NOT EXISTS makes each statement harmless if its table is
      // already there. The types and NOT NULL flags here must stay identical to the expectations
      // in validateMigration, or a migrated database built to this layout fails that check.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every table here has a single TEXT primary key, so writing a row with a key that already
        // exists conflicts rather than adding a second row. How that conflict resolves depends on
        // each DAO's insert strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stations` (`ref_station` TEXT NOT NULL, `title` TEXT, `short_title` TEXT, `image_url` TEXT, `baseline` TEXT, `station_name` TEXT, `locale_name` TEXT, `stream_live_sd` TEXT, `stream_live_hd` TEXT, PRIMARY KEY(`ref_station`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_profile_locale_prefs` (`ref_brand` TEXT NOT NULL, `ref_station` TEXT, PRIMARY KEY(`ref_brand`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_profile_brand_weights` (`ref_brand` TEXT NOT NULL, `weight` REAL NOT NULL, PRIMARY KEY(`ref_brand`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_profile_station_weights` (`ref_station` TEXT NOT NULL, `weight` REAL NOT NULL, PRIMARY KEY(`ref_station`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_profile_recent_listened_stations` (`ref_station` TEXT NOT NULL, PRIMARY KEY(`ref_station`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `station_top_show` (`id` TEXT NOT NULL, `art_id` TEXT, `category` TEXT, `title` TEXT, `brand_name` TEXT, `ordering` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_top_show` (`id` TEXT NOT NULL, `art_id` TEXT, `category` TEXT, `title` TEXT, `station_name` TEXT, `ordering` TEXT, PRIMARY KEY(`id`))");
        // All five columns are NOT NULL. has_been_completed is stored as INTEGER, since SQLite has
        // no separate boolean type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `diffusion_history` (`diffusion_id` TEXT NOT NULL, `duration_ms` INTEGER NOT NULL, `progress_position_ms` INTEGER NOT NULL, `creation_time` INTEGER NOT NULL, `has_been_completed` INTEGER NOT NULL, PRIMARY KEY(`diffusion_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favourite_show` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `theme` TEXT, `art_id` TEXT, `station_name` TEXT, `creation_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds the identity hash Room checks on later opens. INSERT OR REPLACE
        // keeps a single row under the fixed id, even if table creation runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3bc4bc48899c54f166301e78cf488a13\")");
      }

      // Drops the nine entity tables but not room_master_table. The list must match the tables in
      // createAllTables, so a rebuild after a drop starts from empty tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `stations`");
        _db.execSQL("DROP TABLE IF EXISTS `user_profile_locale_prefs`");
        _db.execSQL("DROP TABLE IF EXISTS `user_profile_brand_weights`");
        _db.execSQL("DROP TABLE IF EXISTS `user_profile_station_weights`");
        _db.execSQL("DROP TABLE IF EXISTS `user_profile_recent_listened_stations`");
        _db.execSQL("DROP TABLE IF EXISTS `station_top_show`");
        _db.execSQL("DROP TABLE IF EXISTS `search_top_show`");
        _db.execSQL("DROP TABLE IF EXISTS `diffusion_history`");
        _db.execSQL("DROP TABLE IF EXISTS `favourite_show`");
      }

      // Forwards database creation to each registered callback in list order. It does nothing when
      // no callbacks were registered and mCallbacks is null.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase is set before internalInitInvalidationTracker so that tracking is installed on
      // this same open handle. Registered callbacks run last and see the database with tracking
      // already in place.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after a migration. For each of the nine tables it builds the expected TableInfo, then
      // compares it with TableInfo.read of the live table. The first mismatch throws
      // IllegalStateException with both descriptions, so opening fails instead of running on a
      // wrong schema.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsStations = new HashMap<String, TableInfo.Column>(9);
        // Column arguments are name, type, notNull and primary-key position. ref_station is TEXT,
        // not null and position 1 as the only key column; the other columns use 0, meaning not
        // part of the key.
        _columnsStations.put("ref_station", new TableInfo.Column("ref_station", "TEXT", true, 1));
        _columnsStations.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsStations.put("short_title", new TableInfo.Column("short_title", "TEXT", false, 0));
        _columnsStations.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0));
        _columnsStations.put("baseline", new TableInfo.Column("baseline", "TEXT", false, 0));
        _columnsStations.put("station_name", new TableInfo.Column("station_name", "TEXT", false, 0));
        _columnsStations.put("locale_name", new TableInfo.Column("locale_name", "TEXT", false, 0));
        _columnsStations.put("stream_live_sd", new TableInfo.Column("stream_live_sd", "TEXT", false, 0));
        _columnsStations.put("stream_live_hd", new TableInfo.Column("stream_live_hd", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStations = new TableInfo("stations", _columnsStations, _foreignKeysStations, _indicesStations);
        final TableInfo _existingStations = TableInfo.read(_db, "stations");
        // Any difference in a column's name, type, nullability or key position fails this
        // comparison. One example is a migration that recreates title as NOT NULL.
        if (! _infoStations.equals(_existingStations)) {
          throw new IllegalStateException("Migration didn't properly handle stations(com.talviren.echoes.core.data.echoes.station.entity.EchoesStation).\n"
                  + " Expected:\n" + _infoStations + "\n"
                  + " Found:\n" + _existingStations);
        }
        // Here ref_station is nullable and not the key, unlike in stations, so the same column
        // name carries different flags in the two tables.
        final HashMap<String, TableInfo.Column> _columnsUserProfileLocalePrefs = new HashMap<String, TableInfo.Column>(2);
        _columnsUserProfileLocalePrefs.put("ref_brand", new TableInfo.Column("ref_brand", "TEXT", true, 1));
        _columnsUserProfileLocalePrefs.put("ref_station", new TableInfo.Column("ref_station", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfileLocalePrefs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserProfileLocalePrefs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfileLocalePrefs = new TableInfo("user_profile_locale_prefs", _columnsUserProfileLocalePrefs, _foreignKeysUserProfileLocalePrefs, _indicesUserProfileLocalePrefs);
        final TableInfo _existingUserProfileLocalePrefs = TableInfo.read(_db, "user_profile_locale_prefs");
        if (! _infoUserProfileLocalePrefs.equals(_existingUserProfileLocalePrefs)) {
          throw new IllegalStateException("Migration didn't properly handle user_profile_locale_prefs(com.talviren.echoes.core.data.echoes.userprofil.entity.UserProfileLocalePref).\n"
                  + " Expected:\n" + _infoUserProfileLocalePrefs + "\n"
                  + " Found:\n" + _existingUserProfileLocalePrefs);
        }
        final HashMap<String, TableInfo.Column> _columnsUserProfileBrandWeights = new HashMap<String, TableInfo.Column>(2);
        _columnsUserProfileBrandWeights.put("ref_brand", new TableInfo.Column("ref_brand", "TEXT", true, 1));
        // weight is REAL NOT NULL. A migration that created it as INTEGER, or let it hold null,
        // would fail the check below.
        _columnsUserProfileBrandWeights.put("weight", new TableInfo.Column("weight", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfileBrandWeights = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserProfileBrandWeights = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfileBrandWeights = new TableInfo("user_profile_brand_weights", _columnsUserProfileBrandWeights, _foreignKeysUserProfileBrandWeights, _indicesUserProfileBrandWeights);
        final TableInfo _existingUserProfileBrandWeights = TableInfo.read(_db, "user_profile_brand_weights");
        if (! _infoUserProfileBrandWeights.equals(_existingUserProfileBrandWeights)) {
          throw new IllegalStateException("Migration didn't properly handle user_profile_brand_weights(com.talviren.echoes.core.data.echoes.userprofil.entity.UserProfileBrandWeight).\n"
                  + " Expected:\n" + _infoUserProfileBrandWeights + "\n"
                  + " Found:\n" + _existingUserProfileBrandWeights);
        }
        final HashMap<String, TableInfo.Column> _columnsUserProfileStationWeights = new HashMap<String, TableInfo.Column>(2);
        _columnsUserProfileStationWeights.put("ref_station", new TableInfo.Column("ref_station", "TEXT", true, 1));
        _columnsUserProfileStationWeights.put("weight", new TableInfo.Column("weight", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfileStationWeights = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserProfileStationWeights = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfileStationWeights = new TableInfo("user_profile_station_weights", _columnsUserProfileStationWeights, _foreignKeysUserProfileStationWeights, _indicesUserProfileStationWeights);
        final TableInfo _existingUserProfileStationWeights = TableInfo.read(_db, "user_profile_station_weights");
        if (! _infoUserProfileStationWeights.equals(_existingUserProfileStationWeights)) {
          throw new IllegalStateException("Migration didn't properly handle user_profile_station_weights(com.talviren.echoes.core.data.echoes.userprofil.entity.UserProfileStationWeight).\n"
                  + " Expected:\n" + _infoUserProfileStationWeights + "\n"
                  + " Found:\n" + _existingUserProfileStationWeights);
        }
        // The table holds only its key column, so a row's presence is its whole content.
        final HashMap<String, TableInfo.Column> _columnsUserProfileRecentListenedStations = new HashMap<String, TableInfo.Column>(1);
        _columnsUserProfileRecentListenedStations.put("ref_station", new TableInfo.Column("ref_station", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfileRecentListenedStations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserProfileRecentListenedStations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfileRecentListenedStations = new TableInfo("user_profile_recent_listened_stations", _columnsUserProfileRecentListenedStations, _foreignKeysUserProfileRecentListenedStations, _indicesUserProfileRecentListenedStations);
        final TableInfo _existingUserProfileRecentListenedStations = TableInfo.read(_db, "user_profile_recent_listened_stations");
        if (! _infoUserProfileRecentListenedStations.equals(_existingUserProfileRecentListenedStations)) {
          throw new IllegalStateException("Migration didn't properly handle user_profile_recent_listened_stations(com.talviren.echoes.core.data.echoes.userprofil.entity.UserProfileRecentListenedStations).\n"
                  + " Expected:\n" + _infoUserProfileRecentListenedStations + "\n"
                  + " Found:\n" + _existingUserProfileRecentListenedStations);
        }
        // station_top_show and search_top_show differ only in brand_name versus station_name. Both
        // keep ordering as nullable TEXT, so SQL comparisons on it are textual: '10' sorts before
        // '9'.
        final HashMap<String, TableInfo.Column> _columnsStationTopShow = new HashMap<String, TableInfo.Column>(6);
        _columnsStationTopShow.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsStationTopShow.put("art_id", new TableInfo.Column("art_id", "TEXT", false, 0));
        _columnsStationTopShow.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        _columnsStationTopShow.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsStationTopShow.put("brand_name", new TableInfo.Column("brand_name", "TEXT", false, 0));
        _columnsStationTopShow.put("ordering", new TableInfo.Column("ordering", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStationTopShow = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStationTopShow = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStationTopShow = new TableInfo("station_top_show", _columnsStationTopShow, _foreignKeysStationTopShow, _indicesStationTopShow);
        final TableInfo _existingStationTopShow = TableInfo.read(_db, "station_top_show");
        if (! _infoStationTopShow.equals(_existingStationTopShow)) {
          throw new IllegalStateException("Migration didn't properly handle station_top_show(com.talviren.echoes.core.data.echoes.topshow.entity.StationTopShow).\n"
                  + " Expected:\n" + _infoStationTopShow + "\n"
                  + " Found:\n" + _existingStationTopShow);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchTopShow = new HashMap<String, TableInfo.Column>(6);
        _columnsSearchTopShow.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsSearchTopShow.put("art_id", new TableInfo.Column("art_id", "TEXT", false, 0));
        _columnsSearchTopShow.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        _columnsSearchTopShow.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsSearchTopShow.put("station_name", new TableInfo.Column("station_name", "TEXT", false, 0));
        _columnsSearchTopShow.put("ordering", new TableInfo.Column("ordering", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchTopShow = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchTopShow = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchTopShow = new TableInfo("search_top_show", _columnsSearchTopShow, _foreignKeysSearchTopShow, _indicesSearchTopShow);
        final TableInfo _existingSearchTopShow = TableInfo.read(_db, "search_top_show");
        if (! _infoSearchTopShow.equals(_existingSearchTopShow)) {
          throw new IllegalStateException("Migration didn't properly handle search_top_show(com.talviren.echoes.core.data.echoes.topshow.entity.SearchTopShow).\n"
                  + " Expected:\n" + _infoSearchTopShow + "\n"
                  + " Found:\n" + _existingSearchTopShow);
        }
        // Every column here is NOT NULL, matching the diffusion_history CREATE statement above
        // column for column.
        final HashMap<String, TableInfo.Column> _columnsDiffusionHistory = new HashMap<String, TableInfo.Column>(5);
        _columnsDiffusionHistory.put("diffusion_id", new TableInfo.Column("diffusion_id", "TEXT", true, 1));
        _columnsDiffusionHistory.put("duration_ms", new TableInfo.Column("duration_ms", "INTEGER", true, 0));
        _columnsDiffusionHistory.put("progress_position_ms", new TableInfo.Column("progress_position_ms", "INTEGER", true, 0));
        _columnsDiffusionHistory.put("creation_time", new TableInfo.Column("creation_time", "INTEGER", true, 0));
        _columnsDiffusionHistory.put("has_been_completed", new TableInfo.Column("has_been_completed", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiffusionHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiffusionHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiffusionHistory = new TableInfo("diffusion_history", _columnsDiffusionHistory, _foreignKeysDiffusionHistory, _indicesDiffusionHistory);
        final TableInfo _existingDiffusionHistory = TableInfo.read(_db, "diffusion_history");
        if (! _infoDiffusionHistory.equals(_existingDiffusionHistory)) {
          throw new IllegalStateException("Migration didn't properly handle diffusion_history(com.talviren.echoes.core.data.echoes.history.entity.DiffusionHistory).\n"
                  + " Expected:\n" + _infoDiffusionHistory + "\n"
                  + " Found:\n" + _existingDiffusionHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsFavouriteShow = new HashMap<String, TableInfo.Column>(6);
        _columnsFavouriteShow.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        // Unlike title in the two top-show tables, favourite_show.title is NOT NULL, so the live
        // column must be NOT NULL as well.
        _columnsFavouriteShow.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsFavouriteShow.put("theme", new TableInfo.Column("theme", "TEXT", false, 0));
        _columnsFavouriteShow.put("art_id", new TableInfo.Column("art_id", "TEXT", false, 0));
        _columnsFavouriteShow.put("station_name", new TableInfo.Column("station_name", "TEXT", false, 0));
        _columnsFavouriteShow.put("creation_time", new TableInfo.Column("creation_time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavouriteShow = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavouriteShow = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavouriteShow = new TableInfo("favourite_show", _columnsFavouriteShow, _foreignKeysFavouriteShow, _indicesFavouriteShow);
        final TableInfo _existingFavouriteShow = TableInfo.read(_db, "favourite_show");
        if (! _infoFavouriteShow.equals(_existingFavouriteShow)) {
          throw new IllegalStateException("Migration didn't properly handle favourite_show(com.talviren.echoes.core.data.echoes.favouriteshow.entity.FavouriteShow).\n"
                  + " Expected:\n" + _infoFavouriteShow + "\n"
                  + " Found:\n" + _existingFavouriteShow);
        }
      }
    }, "3bc4bc48899c54f166301e78cf488a13", "c1fec1b9de580c684eddf30a9c7a58d6");
    // Context and file name come from the Room configuration, and the callback above is attached.
    // A null name gives an in-memory database under SupportSQLiteOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory also comes from the configuration, so the SQLite implementation behind the
    // helper is chosen by whoever built the database, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The tracker only knows the table names listed here. A table added in createAllTables but not
   * here would not trigger change notifications for observers.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "stations","user_profile_locale_prefs","user_profile_brand_weights","user_profile_station_weights","user_profile_recent_listened_stations","station_top_show","search_top_show","diffusion_history","favourite_show");
  }

  /**
   * Removes every row from all nine tables but keeps the schema and room_master_table.
   */
  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread unless the database builder allowed main-thread queries,
    // because the deletes, checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls back every delete. The tables are emptied together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `stations`");
      _db.execSQL("DELETE FROM `user_profile_locale_prefs`");
      _db.execSQL("DELETE FROM `user_profile_brand_weights`");
      _db.execSQL("DELETE FROM `user_profile_station_weights`");
      _db.execSQL("DELETE FROM `user_profile_recent_listened_stations`");
      _db.execSQL("DELETE FROM `station_top_show`");
      _db.execSQL("DELETE FROM `search_top_show`");
      _db.execSQL("DELETE FROM `diffusion_history`");
      _db.execSQL("DELETE FROM `favourite_show`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs even after a rollback. Its cursor is closed at once, since only its
      // side effect matters: a FULL checkpoint writes the write-ahead log back into the main file
      // before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. So it is skipped when an outer transaction is
      // still open, for example when this was called inside another transaction and endTransaction
      // above only closed the nested level.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The unlocked read returns the cached DAO on every call after the first. The second null check
   * inside synchronized(this) stops two threads that both saw null from creating two instances.
   */
  @Override
  public EchoesStationDao echoesStationDao() {
    if (_echoesStationDao != null) {
      return _echoesStationDao;
    } else {
      synchronized(this) {
        if(_echoesStationDao == null) {
          _echoesStationDao = new EchoesStationDao_Impl(this);
        }
        return _echoesStationDao;
      }
    }
  }

  /**
   * Same lazy creation as echoesStationDao. The lock is the database instance, so all six
   * accessors share one monitor.
   */
  @Override
  public UserProfileDao userProfileDao() {
    if (_userProfileDao != null) {
      return _userProfileDao;
    } else {
      synchronized(this) {
        if(_userProfileDao == null) {
          _userProfileDao = new UserProfileDao_Impl(this);
        }
        return _userProfileDao;
      }
    }
  }

  /**
   * The DAO receives this database, so its queries run on the helper created in createOpenHelper.
   */
  @Override
  public StationTopShowDao stationTopShowDao() {
    if (_stationTopShowDao != null) {
      return _stationTopShowDao;
    } else {
      synchronized(this) {
        if(_stationTopShowDao == null) {
          _stationTopShowDao = new StationTopShowDao_Impl(this);
        }
        return _stationTopShowDao;
      }
    }
  }

  /**
   * Built at most once per database instance. Later calls return the same object without locking.
   */
  @Override
  public SearchTopShowDao searchTopShowDao() {
    if (_searchTopShowDao != null) {
      return _searchTopShowDao;
    } else {
      synchronized(this) {
        if(_searchTopShowDao == null) {
          _searchTopShowDao = new SearchTopShowDao_Impl(this);
        }
        return _searchTopShowDao;
      }
    }
  }

  /**
   * Same double-checked pattern. The volatile field makes the unlocked read safe once the instance
   * is published.
   */
  @Override
  public DiffusionHistoryDao diffusionHistoryDao() {
    if (_diffusionHistoryDao != null) {
      return _diffusionHistoryDao;
    } else {
      synchronized(this) {
        if(_diffusionHistoryDao == null) {
          _diffusionHistoryDao = new DiffusionHistoryDao_Impl(this);
        }
        return _diffusionHistoryDao;
      }
    }
  }

  /**
   * As with the other accessors, the synchronized block returns the field after the inner check,
   * whichever thread created it.
   */
  @Override
  public FavouriteShowDao favouriteShowDao() {
    if (_favouriteShowDao != null) {
      return _favouriteShowDao;
    } else {
      synchronized(this) {
        if(_favouriteShowDao == null) {
          _favouriteShowDao = new FavouriteShowDao_Impl(this);
        }
        return _favouriteShowDao;
      }
    }
  }
}
