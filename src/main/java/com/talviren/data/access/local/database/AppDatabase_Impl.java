/*
 * Defines and checks the SQLite schema behind AppDatabase through Room, and hands out the DAOs
 * that read and write it. createOpenHelper builds a RoomOpenHelper delegate that creates, drops,
 * opens and validates eleven tables, then installs that delegate as the lifecycle callback of the
 * configured SQLite open helper. The invalidation tracker watches the same eleven table names, so
 * the create SQL, drop list, delete list, validation maps and tracker list must all change
 * together. clearAllTables empties every table in one transaction. Each DAO accessor builds its
 * implementation once and caches it in a volatile field shared by all callers.
 */
package com.talviren.data.access.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.talviren.data.echoes.brand.BrandDao;
import com.talviren.data.echoes.brand.BrandDaoImpl;
import com.talviren.data.echoes.expression.ExpressionDao;
import com.talviren.data.echoes.expression.ExpressionDaoImpl;
import com.talviren.data.echoes.history.DiffusionHistoryDao;
import com.talviren.data.echoes.history.DiffusionHistoryDaoImpl;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.talviren.data.echoes.playlist.PlaylistDao2;
import com.talviren.data.echoes.playlist.PlaylistDao2Impl;
import com.talviren.data.echoes.show.ShowDao;
import com.talviren.data.echoes.show.ShowDaoImpl;
import com.talviren.data.echoes.station.StationDao;
import com.talviren.data.echoes.station.StationDaoImpl;
import com.talviren.data.echoes.track.TrackDao;
import com.talviren.data.echoes.track.TrackDaoImpl;
import com.talviren.data.echoes.userprofil.UserProfileDao;
import com.talviren.data.echoes.userprofil.UserProfileDaoImpl;

/**
 * Concrete database class. The suppression covers the raw HashSet, Set, List and Map types used
 * below for indices and auto-migration collections.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO, null until brandDao() first runs. It is volatile so the lock-free read in brandDao
  // sees a fully built instance published by another thread.
  private volatile BrandDao _brandDao;

  // Cached by userProfileDao() under the same double-checked rule as _brandDao, and never reset
  // once set.
  private volatile UserProfileDao _userProfileDao;

  // Filled once by expressionDao(); stays null until that first call.
  private volatile ExpressionDao _expressionDao;

  // Filled once by diffusionHistoryDao(); stays null until that first call.
  private volatile DiffusionHistoryDao _diffusionHistoryDao;

  // Filled once by stationDao(); stays null until that first call.
  private volatile StationDao _stationDao;

  // Filled once by showDao(); stays null until that first call.
  private volatile ShowDao _showDao;

  // Filled once by trackDao(); stays null until that first call.
  private volatile TrackDao _trackDao;

  // Holds the PlaylistDao2 returned by playlistDao(). The field name drops the "2" of its type.
  private volatile PlaylistDao2 _playlistDao;

  // Builds the helper that opens the database file. The delegate knows the schema, and the factory
  // from config supplies the actual SQLite connection. Room calls this when the database is built,
  // and the returned helper is what getOpenHelper() later exposes.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // 49 is the schema version this delegate describes. RoomOpenHelper compares it with the
    // version stored in the file to choose between create, migrate and destructive rebuild. The
    // two strings passed after the delegate are the identity hashes it checks against
    // room_master_table on open.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(49) {
      // Runs when the file has no schema yet, and again after dropAllTables during a destructive
      // rebuild. IF NOT EXISTS keeps each statement harmless if a table is already present.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Brand rows keyed by text id. The five color columns are NOT NULL INTEGERs, so a row must
        // always carry every color. The column list here must match _columnsBrands in
        // onValidateSchema exactly, or opening fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `brands` (`id` TEXT NOT NULL, `main_station_id` TEXT, `local_station_ids` TEXT, `web_radio_ids` TEXT, `title` TEXT NOT NULL, `short_title` TEXT NOT NULL, `baseline` TEXT, `type` TEXT NOT NULL, `website_url` TEXT, `tracking_name` TEXT NOT NULL, `adjust_play_token` TEXT, `show_square_fallback_url` TEXT, `main_fallback_url` TEXT, `main_image_url` TEXT, `logo_centered_transparent_url` TEXT, `logo_square_url` TEXT, `primary_color` INTEGER NOT NULL, `primary_color200` INTEGER NOT NULL, `primary_color500` INTEGER NOT NULL, `primary_color900` INTEGER NOT NULL, `secondary_color` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // One locale preference per brand. brand_id is the key, so saving a second preference for
        // the same brand needs a replace or update, not a plain insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_profile_locale_prefs` (`brand_id` TEXT NOT NULL, `station_id` TEXT, PRIMARY KEY(`brand_id`))");
        // The three weight tables share one shape: a single-column text key plus a NOT NULL REAL
        // weight, which gives one weight per brand, station or consume type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_profile_brand_weights` (`brand_id` TEXT NOT NULL, `weight` REAL NOT NULL, PRIMARY KEY(`brand_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_profile_station_weights` (`station_id` TEXT NOT NULL, `weight` REAL NOT NULL, PRIMARY KEY(`station_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_profile_consume_type_weights` (`consume_type` TEXT NOT NULL, `weight` REAL NOT NULL, PRIMARY KEY(`consume_type`))");
        // Playback state per diffusion, keyed by diffusion_id. The _ms columns hold millisecond
        // values. The is_ flags are INTEGER because SQLite has no boolean type, and NOT NULL means
        // every row must set all three.
        db.execSQL("CREATE TABLE IF NOT EXISTS `diffusion_history` (`diffusion_id` TEXT NOT NULL, `duration_ms` INTEGER NOT NULL, `progress_position_ms` INTEGER NOT NULL, `updated_time_ms` INTEGER NOT NULL, `is_started` INTEGER NOT NULL, `is_finished` INTEGER NOT NULL, `is_removed_from_started_screen` INTEGER NOT NULL, PRIMARY KEY(`diffusion_id`))");
        // In shows only id, title and is_new_release_notification_enabled are required. has_serie
        // and both favourite columns are nullable INTEGERs, so NULL is a stored state distinct
        // from 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shows` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `kind` TEXT, `theme` TEXT, `url` TEXT, `summary` TEXT, `main_image_id` TEXT, `background_art_id` TEXT, `art_id` TEXT, `station_id` TEXT, `relationship_id` TEXT, `has_serie` INTEGER, `is_new_release_notification_enabled` INTEGER NOT NULL, `favourite_is_active` INTEGER, `favourite_update_time` INTEGER, PRIMARY KEY(`id`))");
        // Unlike shows, an expression must have station_id and concept_id, plus start_time,
        // end_time and duration. None of these columns is declared as a foreign key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `expressions` (`id` TEXT NOT NULL, `station_id` TEXT NOT NULL, `concept_id` TEXT NOT NULL, `concept_title` TEXT, `title` TEXT NOT NULL, `summary` TEXT, `stream_url` TEXT, `download_url` TEXT, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `website_url` TEXT, `main_image_url` TEXT, `square_image_url` TEXT, `favourite_is_active` INTEGER, `favourite_update_time` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `playlists` (`id` TEXT NOT NULL, `kind` TEXT NOT NULL, `name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The only foreign key in the schema: each station's brand_id must match a brands.id, and
        // deleting a brand deletes its stations. Both rules hold only because onOpen enables
        // foreign_keys on every connection.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stations` (`id` TEXT NOT NULL, `brand_id` TEXT NOT NULL, `title` TEXT NOT NULL, `short_title` TEXT NOT NULL, `baseline` TEXT, `square_image_url` TEXT, `stream_url` TEXT, `type` TEXT NOT NULL, `liveRule` TEXT, `hasTimeshift` INTEGER NOT NULL, `program_grid_website_url` TEXT, `tracking_name` TEXT NOT NULL, `audience_id` INTEGER NOT NULL, `primary_color` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`brand_id`) REFERENCES `brands`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Tracks are keyed by track_id rather than id. station_id is nullable here and not tied to
        // stations by any constraint.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tracks` (`track_id` TEXT NOT NULL, `title` TEXT NOT NULL, `station_id` TEXT, `label` TEXT, `main_artist` TEXT, `release_cover_url` TEXT, `release_title` TEXT, `release_date` INTEGER, `spotify_url` TEXT, `itunes_url` TEXT, `deezer_url` TEXT, `youtube_url` TEXT, `description` TEXT, `favourite_is_active` INTEGER, `favourite_update_time` INTEGER, PRIMARY KEY(`track_id`))");
        // Room's bookkeeping table. It holds a single row with the fixed id 42, and INSERT OR
        // REPLACE keeps it at one row across reruns.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash must equal the identity hash passed to RoomOpenHelper below. On a
        // mismatch, opening the file fails instead of reading an unknown schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '32f521f7cde419e2b4884464a3719fd6')");
      }

      // Used when a destructive rebuild is allowed. It drops all eleven tables and leaves
      // room_master_table for createAllTables to overwrite, then tells each callback that the data
      // was wiped.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `brands`");
        db.execSQL("DROP TABLE IF EXISTS `user_profile_locale_prefs`");
        db.execSQL("DROP TABLE IF EXISTS `user_profile_brand_weights`");
        db.execSQL("DROP TABLE IF EXISTS `user_profile_station_weights`");
        db.execSQL("DROP TABLE IF EXISTS `user_profile_consume_type_weights`");
        db.execSQL("DROP TABLE IF EXISTS `diffusion_history`");
        db.execSQL("DROP TABLE IF EXISTS `shows`");
        db.execSQL("DROP TABLE IF EXISTS `expressions`");
        db.execSQL("DROP TABLE IF EXISTS `playlists`");
        db.execSQL("DROP TABLE IF EXISTS `stations`");
        db.execSQL("DROP TABLE IF EXISTS `tracks`");
        // Read mCallbacks once into a local so the loop walks a single list. It is null when no
        // callback was registered, hence the check.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs only on first creation, after createAllTables. Here it just forwards to the
      // registered callbacks so they can seed data into the new tables.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after any create or migration has finished. The order matters: the
      // connection is stored first, then foreign keys are enabled, then the tracker is set up, and
      // only then do user callbacks run against the ready connection.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Stores the open connection in the base class so later calls through it use this handle.
        mDatabase = db;
        // SQLite leaves foreign-key enforcement off per connection by default. Without this line
        // the cascade from brands to stations and the brand_id check on stations would silently
        // not apply.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the tracker's change bookkeeping on this connection before the callbacks below
        // can write, so their changes are already observed.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before migrations. The shadow-table map in createInvalidationTracker is empty, so no
      // table here is full-text, and this only clears such sync triggers if the file has any.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty because nothing removed in onPreMigrate needs to be recreated for this schema.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Called after migrations to confirm the file matches this code. For each table in turn it
      // builds the expected TableInfo, reads the real one with TableInfo.read, and returns failure
      // at the first mismatch, so later tables go unchecked. A false result stops the open with
      // the message built here.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Column arguments are name, declared type, not-null flag, primary-key position (1 for the
        // first key column, 0 for none), default value, and origin (1 meaning declared by an
        // entity). For example, "id" is TEXT, not null and key position 1. The map capacity equals
        // the column count, 21.
        final HashMap<String, TableInfo.Column> _columnsBrands = new HashMap<String, TableInfo.Column>(21);
        _columnsBrands.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsBrands.put("main_station_id", new TableInfo.Column("main_station_id", "TEXT", false, 0, null, 1));
        _columnsBrands.put("local_station_ids", new TableInfo.Column("local_station_ids", "TEXT", false, 0, null, 1));
        _columnsBrands.put("web_radio_ids", new TableInfo.Column("web_radio_ids", "TEXT", false, 0, null, 1));
        _columnsBrands.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsBrands.put("short_title", new TableInfo.Column("short_title", "TEXT", true, 0, null, 1));
        _columnsBrands.put("baseline", new TableInfo.Column("baseline", "TEXT", false, 0, null, 1));
        _columnsBrands.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsBrands.put("website_url", new TableInfo.Column("website_url", "TEXT", false, 0, null, 1));
        _columnsBrands.put("tracking_name", new TableInfo.Column("tracking_name", "TEXT", true, 0, null, 1));
        _columnsBrands.put("adjust_play_token", new TableInfo.Column("adjust_play_token", "TEXT", false, 0, null, 1));
        _columnsBrands.put("show_square_fallback_url", new TableInfo.Column("show_square_fallback_url", "TEXT", false, 0, null, 1));
        _columnsBrands.put("main_fallback_url", new TableInfo.Column("main_fallback_url", "TEXT", false, 0, null, 1));
        _columnsBrands.put("main_image_url", new TableInfo.Column("main_image_url", "TEXT", false, 0, null, 1));
        _columnsBrands.put("logo_centered_transparent_url", new TableInfo.Column("logo_centered_transparent_url", "TEXT", false, 0, null, 1));
        _columnsBrands.put("logo_square_url", new TableInfo.Column("logo_square_url", "TEXT", false, 0, null, 1));
        // primary_color is NOT NULL here but nullable in stations. When editing either table, keep
        // its create SQL and its map in line with each other, not with the other table.
        _columnsBrands.put("primary_color", new TableInfo.Column("primary_color", "INTEGER", true, 0, null, 1));
        _columnsBrands.put("primary_color200", new TableInfo.Column("primary_color200", "INTEGER", true, 0, null, 1));
        _columnsBrands.put("primary_color500", new TableInfo.Column("primary_color500", "INTEGER", true, 0, null, 1));
        _columnsBrands.put("primary_color900", new TableInfo.Column("primary_color900", "INTEGER", true, 0, null, 1));
        _columnsBrands.put("secondary_color", new TableInfo.Column("secondary_color", "INTEGER", true, 0, null, 1));
        // Both sets stay empty because brands declares no foreign keys or indices. Validation
        // still compares them, so adding one in SQL alone would fail the check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBrands = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesBrands = new HashSet(0);
        final TableInfo _infoBrands = new TableInfo("brands", _columnsBrands, _foreignKeysBrands, _indicesBrands);
        final TableInfo _existingBrands = TableInfo.read(db, "brands");
        // Equality covers the table name, every column's type, nullability and key position, and
        // the foreign keys. For example, a brands table missing secondary_color, or with title
        // nullable, fails here.
        if (!_infoBrands.equals(_existingBrands)) {
          // The message names the table and its entity class, then prints the expected and the
          // found descriptions so the differing column can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "brands(com.talviren.data.echoes.brand.model.BrandDto).\n"
                  + " Expected:\n" + _infoBrands + "\n"
                  + " Found:\n" + _existingBrands);
        }
        // Two columns: brand_id is the not-null key and station_id is optional, matching the
        // create statement.
        final HashMap<String, TableInfo.Column> _columnsUserProfileLocalePrefs = new HashMap<String, TableInfo.Column>(2);
        _columnsUserProfileLocalePrefs.put("brand_id", new TableInfo.Column("brand_id", "TEXT", true, 1, null, 1));
        _columnsUserProfileLocalePrefs.put("station_id", new TableInfo.Column("station_id", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfileLocalePrefs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesUserProfileLocalePrefs = new HashSet(0);
        final TableInfo _infoUserProfileLocalePrefs = new TableInfo("user_profile_locale_prefs", _columnsUserProfileLocalePrefs, _foreignKeysUserProfileLocalePrefs, _indicesUserProfileLocalePrefs);
        final TableInfo _existingUserProfileLocalePrefs = TableInfo.read(db, "user_profile_locale_prefs");
        if (!_infoUserProfileLocalePrefs.equals(_existingUserProfileLocalePrefs)) {
          return new RoomOpenHelper.ValidationResult(false, "user_profile_locale_prefs(com.talviren.data.echoes.userprofil.model.UserProfileLocalePrefDto).\n"
                  + " Expected:\n" + _infoUserProfileLocalePrefs + "\n"
                  + " Found:\n" + _existingUserProfileLocalePrefs);
        }
        // Brand weights: key brand_id plus a REAL weight that must not be null.
        final HashMap<String, TableInfo.Column> _columnsUserProfileBrandWeights = new HashMap<String, TableInfo.Column>(2);
        _columnsUserProfileBrandWeights.put("brand_id", new TableInfo.Column("brand_id", "TEXT", true, 1, null, 1));
        _columnsUserProfileBrandWeights.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfileBrandWeights = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesUserProfileBrandWeights = new HashSet(0);
        final TableInfo _infoUserProfileBrandWeights = new TableInfo("user_profile_brand_weights", _columnsUserProfileBrandWeights, _foreignKeysUserProfileBrandWeights, _indicesUserProfileBrandWeights);
        final TableInfo _existingUserProfileBrandWeights = TableInfo.read(db, "user_profile_brand_weights");
        if (!_infoUserProfileBrandWeights.equals(_existingUserProfileBrandWeights)) {
          return new RoomOpenHelper.ValidationResult(false, "user_profile_brand_weights(com.talviren.data.echoes.userprofil.model.UserProfileBrandWeightDto).\n"
                  + " Expected:\n" + _infoUserProfileBrandWeights + "\n"
                  + " Found:\n" + _existingUserProfileBrandWeights);
        }
        // Same shape as the brand weights table, keyed by station_id instead of brand_id.
        final HashMap<String, TableInfo.Column> _columnsUserProfileStationWeights = new HashMap<String, TableInfo.Column>(2);
        _columnsUserProfileStationWeights.put("station_id", new TableInfo.Column("station_id", "TEXT", true, 1, null, 1));
        _columnsUserProfileStationWeights.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfileStationWeights = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesUserProfileStationWeights = new HashSet(0);
        final TableInfo _infoUserProfileStationWeights = new TableInfo("user_profile_station_weights", _columnsUserProfileStationWeights, _foreignKeysUserProfileStationWeights, _indicesUserProfileStationWeights);
        final TableInfo _existingUserProfileStationWeights = TableInfo.read(db, "user_profile_station_weights");
        if (!_infoUserProfileStationWeights.equals(_existingUserProfileStationWeights)) {
          return new RoomOpenHelper.ValidationResult(false, "user_profile_station_weights(com.talviren.data.echoes.userprofil.model.UserProfileStationWeightDto).\n"
                  + " Expected:\n" + _infoUserProfileStationWeights + "\n"
                  + " Found:\n" + _existingUserProfileStationWeights);
        }
        // Keyed by consume_type text, again with a required REAL weight.
        final HashMap<String, TableInfo.Column> _columnsUserProfileConsumeTypeWeights = new HashMap<String, TableInfo.Column>(2);
        _columnsUserProfileConsumeTypeWeights.put("consume_type", new TableInfo.Column("consume_type", "TEXT", true, 1, null, 1));
        _columnsUserProfileConsumeTypeWeights.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfileConsumeTypeWeights = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesUserProfileConsumeTypeWeights = new HashSet(0);
        final TableInfo _infoUserProfileConsumeTypeWeights = new TableInfo("user_profile_consume_type_weights", _columnsUserProfileConsumeTypeWeights, _foreignKeysUserProfileConsumeTypeWeights, _indicesUserProfileConsumeTypeWeights);
        final TableInfo _existingUserProfileConsumeTypeWeights = TableInfo.read(db, "user_profile_consume_type_weights");
        if (!_infoUserProfileConsumeTypeWeights.equals(_existingUserProfileConsumeTypeWeights)) {
          return new RoomOpenHelper.ValidationResult(false, "user_profile_consume_type_weights(com.talviren.data.echoes.userprofil.model.UserProfileConsumeTypeWeightDto).\n"
                  + " Expected:\n" + _infoUserProfileConsumeTypeWeights + "\n"
                  + " Found:\n" + _existingUserProfileConsumeTypeWeights);
        }
        // Seven columns, all not null. Every flag and time value must therefore be written with
        // each history row.
        final HashMap<String, TableInfo.Column> _columnsDiffusionHistory = new HashMap<String, TableInfo.Column>(7);
        _columnsDiffusionHistory.put("diffusion_id", new TableInfo.Column("diffusion_id", "TEXT", true, 1, null, 1));
        _columnsDiffusionHistory.put("duration_ms", new TableInfo.Column("duration_ms", "INTEGER", true, 0, null, 1));
        _columnsDiffusionHistory.put("progress_position_ms", new TableInfo.Column("progress_position_ms", "INTEGER", true, 0, null, 1));
        _columnsDiffusionHistory.put("updated_time_ms", new TableInfo.Column("updated_time_ms", "INTEGER", true, 0, null, 1));
        _columnsDiffusionHistory.put("is_started", new TableInfo.Column("is_started", "INTEGER", true, 0, null, 1));
        _columnsDiffusionHistory.put("is_finished", new TableInfo.Column("is_finished", "INTEGER", true, 0, null, 1));
        _columnsDiffusionHistory.put("is_removed_from_started_screen", new TableInfo.Column("is_removed_from_started_screen", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiffusionHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesDiffusionHistory = new HashSet(0);
        final TableInfo _infoDiffusionHistory = new TableInfo("diffusion_history", _columnsDiffusionHistory, _foreignKeysDiffusionHistory, _indicesDiffusionHistory);
        final TableInfo _existingDiffusionHistory = TableInfo.read(db, "diffusion_history");
        if (!_infoDiffusionHistory.equals(_existingDiffusionHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "diffusion_history(com.talviren.data.echoes.history.model.DiffusionHistoryDto).\n"
                  + " Expected:\n" + _infoDiffusionHistory + "\n"
                  + " Found:\n" + _existingDiffusionHistory);
        }
        // Fifteen columns. Only id (key position 1), title and is_new_release_notification_enabled
        // are not null.
        final HashMap<String, TableInfo.Column> _columnsShows = new HashMap<String, TableInfo.Column>(15);
        _columnsShows.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsShows.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsShows.put("kind", new TableInfo.Column("kind", "TEXT", false, 0, null, 1));
        _columnsShows.put("theme", new TableInfo.Column("theme", "TEXT", false, 0, null, 1));
        _columnsShows.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsShows.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, 1));
        _columnsShows.put("main_image_id", new TableInfo.Column("main_image_id", "TEXT", false, 0, null, 1));
        _columnsShows.put("background_art_id", new TableInfo.Column("background_art_id", "TEXT", false, 0, null, 1));
        _columnsShows.put("art_id", new TableInfo.Column("art_id", "TEXT", false, 0, null, 1));
        _columnsShows.put("station_id", new TableInfo.Column("station_id", "TEXT", false, 0, null, 1));
        _columnsShows.put("relationship_id", new TableInfo.Column("relationship_id", "TEXT", false, 0, null, 1));
        _columnsShows.put("has_serie", new TableInfo.Column("has_serie", "INTEGER", false, 0, null, 1));
        _columnsShows.put("is_new_release_notification_enabled", new TableInfo.Column("is_new_release_notification_enabled", "INTEGER", true, 0, null, 1));
        _columnsShows.put("favourite_is_active", new TableInfo.Column("favourite_is_active", "INTEGER", false, 0, null, 1));
        _columnsShows.put("favourite_update_time", new TableInfo.Column("favourite_update_time", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShows = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesShows = new HashSet(0);
        final TableInfo _infoShows = new TableInfo("shows", _columnsShows, _foreignKeysShows, _indicesShows);
        final TableInfo _existingShows = TableInfo.read(db, "shows");
        if (!_infoShows.equals(_existingShows)) {
          // The shows table is mapped to the entity class ConceptDto, and the failure message
          // names it that way.
          return new RoomOpenHelper.ValidationResult(false, "shows(com.talviren.data.echoes.show.model.ConceptDto).\n"
                  + " Expected:\n" + _infoShows + "\n"
                  + " Found:\n" + _existingShows);
        }
        // Sixteen columns. Key id, station_id, concept_id, title and the three time columns must
        // be present.
        final HashMap<String, TableInfo.Column> _columnsExpressions = new HashMap<String, TableInfo.Column>(16);
        _columnsExpressions.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsExpressions.put("station_id", new TableInfo.Column("station_id", "TEXT", true, 0, null, 1));
        _columnsExpressions.put("concept_id", new TableInfo.Column("concept_id", "TEXT", true, 0, null, 1));
        _columnsExpressions.put("concept_title", new TableInfo.Column("concept_title", "TEXT", false, 0, null, 1));
        _columnsExpressions.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsExpressions.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, 1));
        _columnsExpressions.put("stream_url", new TableInfo.Column("stream_url", "TEXT", false, 0, null, 1));
        _columnsExpressions.put("download_url", new TableInfo.Column("download_url", "TEXT", false, 0, null, 1));
        _columnsExpressions.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, 1));
        _columnsExpressions.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, 1));
        _columnsExpressions.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsExpressions.put("website_url", new TableInfo.Column("website_url", "TEXT", false, 0, null, 1));
        _columnsExpressions.put("main_image_url", new TableInfo.Column("main_image_url", "TEXT", false, 0, null, 1));
        _columnsExpressions.put("square_image_url", new TableInfo.Column("square_image_url", "TEXT", false, 0, null, 1));
        _columnsExpressions.put("favourite_is_active", new TableInfo.Column("favourite_is_active", "INTEGER", false, 0, null, 1));
        _columnsExpressions.put("favourite_update_time", new TableInfo.Column("favourite_update_time", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExpressions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesExpressions = new HashSet(0);
        final TableInfo _infoExpressions = new TableInfo("expressions", _columnsExpressions, _foreignKeysExpressions, _indicesExpressions);
        final TableInfo _existingExpressions = TableInfo.read(db, "expressions");
        if (!_infoExpressions.equals(_existingExpressions)) {
          return new RoomOpenHelper.ValidationResult(false, "expressions(com.talviren.data.echoes.expression.model.ExpressionDto).\n"
                  + " Expected:\n" + _infoExpressions + "\n"
                  + " Found:\n" + _existingExpressions);
        }
        // Four columns, all required. A playlist needs id, kind, name and timestamp.
        final HashMap<String, TableInfo.Column> _columnsPlaylists = new HashMap<String, TableInfo.Column>(4);
        _columnsPlaylists.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsPlaylists.put("kind", new TableInfo.Column("kind", "TEXT", true, 0, null, 1));
        _columnsPlaylists.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsPlaylists.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylists = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesPlaylists = new HashSet(0);
        final TableInfo _infoPlaylists = new TableInfo("playlists", _columnsPlaylists, _foreignKeysPlaylists, _indicesPlaylists);
        final TableInfo _existingPlaylists = TableInfo.read(db, "playlists");
        if (!_infoPlaylists.equals(_existingPlaylists)) {
          return new RoomOpenHelper.ValidationResult(false, "playlists(com.talviren.data.echoes.playlist.model.PlaylistDto).\n"
                  + " Expected:\n" + _infoPlaylists + "\n"
                  + " Found:\n" + _existingPlaylists);
        }
        // Fourteen columns. hasTimeshift and liveRule keep their camel-case names in the file, so
        // they must be spelled the same way here.
        final HashMap<String, TableInfo.Column> _columnsStations = new HashMap<String, TableInfo.Column>(14);
        _columnsStations.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsStations.put("brand_id", new TableInfo.Column("brand_id", "TEXT", true, 0, null, 1));
        _columnsStations.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsStations.put("short_title", new TableInfo.Column("short_title", "TEXT", true, 0, null, 1));
        _columnsStations.put("baseline", new TableInfo.Column("baseline", "TEXT", false, 0, null, 1));
        _columnsStations.put("square_image_url", new TableInfo.Column("square_image_url", "TEXT", false, 0, null, 1));
        _columnsStations.put("stream_url", new TableInfo.Column("stream_url", "TEXT", false, 0, null, 1));
        _columnsStations.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsStations.put("liveRule", new TableInfo.Column("liveRule", "TEXT", false, 0, null, 1));
        _columnsStations.put("hasTimeshift", new TableInfo.Column("hasTimeshift", "INTEGER", true, 0, null, 1));
        _columnsStations.put("program_grid_website_url", new TableInfo.Column("program_grid_website_url", "TEXT", false, 0, null, 1));
        _columnsStations.put("tracking_name", new TableInfo.Column("tracking_name", "TEXT", true, 0, null, 1));
        _columnsStations.put("audience_id", new TableInfo.Column("audience_id", "INTEGER", true, 0, null, 1));
        _columnsStations.put("primary_color", new TableInfo.Column("primary_color", "INTEGER", false, 0, null, 1));
        // Sized 1 for the single foreign key of stations.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStations = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey takes the referenced table, then onDelete, then onUpdate, then local and
        // referenced columns. So "CASCADE", "NO ACTION" matches ON DELETE CASCADE and ON UPDATE NO
        // ACTION in the create SQL, despite the reversed order there.
        _foreignKeysStations.add(new TableInfo.ForeignKey("brands", "CASCADE", "NO ACTION", Arrays.asList("brand_id"), Arrays.asList("id")));
        final HashSet _indicesStations = new HashSet(0);
        final TableInfo _infoStations = new TableInfo("stations", _columnsStations, _foreignKeysStations, _indicesStations);
        final TableInfo _existingStations = TableInfo.read(db, "stations");
        if (!_infoStations.equals(_existingStations)) {
          return new RoomOpenHelper.ValidationResult(false, "stations(com.talviren.data.echoes.station.model.StationDto).\n"
                  + " Expected:\n" + _infoStations + "\n"
                  + " Found:\n" + _existingStations);
        }
        // Fifteen columns keyed by track_id. Everything except title is nullable.
        final HashMap<String, TableInfo.Column> _columnsTracks = new HashMap<String, TableInfo.Column>(15);
        _columnsTracks.put("track_id", new TableInfo.Column("track_id", "TEXT", true, 1, null, 1));
        _columnsTracks.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsTracks.put("station_id", new TableInfo.Column("station_id", "TEXT", false, 0, null, 1));
        _columnsTracks.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        _columnsTracks.put("main_artist", new TableInfo.Column("main_artist", "TEXT", false, 0, null, 1));
        _columnsTracks.put("release_cover_url", new TableInfo.Column("release_cover_url", "TEXT", false, 0, null, 1));
        _columnsTracks.put("release_title", new TableInfo.Column("release_title", "TEXT", false, 0, null, 1));
        _columnsTracks.put("release_date", new TableInfo.Column("release_date", "INTEGER", false, 0, null, 1));
        _columnsTracks.put("spotify_url", new TableInfo.Column("spotify_url", "TEXT", false, 0, null, 1));
        _columnsTracks.put("itunes_url", new TableInfo.Column("itunes_url", "TEXT", false, 0, null, 1));
        _columnsTracks.put("deezer_url", new TableInfo.Column("deezer_url", "TEXT", false, 0, null, 1));
        _columnsTracks.put("youtube_url", new TableInfo.Column("youtube_url", "TEXT", false, 0, null, 1));
        _columnsTracks.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsTracks.put("favourite_is_active", new TableInfo.Column("favourite_is_active", "INTEGER", false, 0, null, 1));
        _columnsTracks.put("favourite_update_time", new TableInfo.Column("favourite_update_time", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTracks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet _indicesTracks = new HashSet(0);
        final TableInfo _infoTracks = new TableInfo("tracks", _columnsTracks, _foreignKeysTracks, _indicesTracks);
        final TableInfo _existingTracks = TableInfo.read(db, "tracks");
        if (!_infoTracks.equals(_existingTracks)) {
          return new RoomOpenHelper.ValidationResult(false, "tracks(com.talviren.data.echoes.track.model.TrackDto).\n"
                  + " Expected:\n" + _infoTracks + "\n"
                  + " Found:\n" + _existingTracks);
        }
        // Reached only when all eleven tables match, which lets the open continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "32f521f7cde419e2b4884464a3719fd6", "629fbd8b33cc9654cc3f09b4562fccb6");
    // The database name comes from config; a null name gives an in-memory database in
    // SupportSQLiteOpenHelper. Passing _openHelper as callback routes create, upgrade and open
    // events to the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openHelper)
        .build();
    // The factory from config decides the actual SQLite implementation. This method only supplies
    // the configuration and callback.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfigBuilder);
    return _helper;
  }

  // Lists the tables whose writes notify observers. Both maps are empty because there are no
  // full-text shadow tables and no views to expand.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A table left out here still works, but queries observing it would never be notified when it
    // changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "brands","user_profile_locale_prefs","user_profile_brand_weights","user_profile_station_weights","user_profile_consume_type_weights","diffusion_history","shows","expressions","playlists","stations","tracks");
  }

  // Deletes every row from all eleven tables while keeping the schema. It may not run on the main
  // thread.
  @Override
  public void clearAllTables() {
    // Throws when called from the main thread, before any connection is opened.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Starts the transaction through the base class so Room's own transaction bookkeeping and
      // invalidation run, rather than on _db directly.
      super.beginTransaction();
      // Postpones foreign-key checks to commit. Brands can then be emptied before stations without
      // a mid-transaction violation, and by commit both tables are empty.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `brands`");
      _db.execSQL("DELETE FROM `user_profile_locale_prefs`");
      _db.execSQL("DELETE FROM `user_profile_brand_weights`");
      _db.execSQL("DELETE FROM `user_profile_station_weights`");
      _db.execSQL("DELETE FROM `user_profile_consume_type_weights`");
      _db.execSQL("DELETE FROM `diffusion_history`");
      _db.execSQL("DELETE FROM `shows`");
      _db.execSQL("DELETE FROM `expressions`");
      _db.execSQL("DELETE FROM `playlists`");
      _db.execSQL("DELETE FROM `stations`");
      _db.execSQL("DELETE FROM `tracks`");
      // Marks success only if every delete ran. An exception skips this, so endTransaction rolls
      // all the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in finally so the connection is never left inside it. It commits or
      // rolls back depending on whether success was marked.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it runs only when no outer transaction from the
      // caller is still open. It then rebuilds the file to reclaim the freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports. Room checks this
  // list against the converters supplied when the database is built.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BrandDao.class, BrandDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ShowDao.class, ShowDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PlaylistDao2.class, PlaylistDao2Impl.getRequiredConverters());
    _typeConvertersMap.put(UserProfileDao.class, UserProfileDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(StationDao.class, StationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ExpressionDao.class, ExpressionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DiffusionHistoryDao.class, DiffusionHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TrackDao.class, TrackDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set because no auto-migration needs a spec.
  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list. Moving from an older schema version relies on migrations supplied
  // elsewhere or on a destructive rebuild.
  @Override
  public List getAutoMigrations(final Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList();
    return _autoMigrations;
  }

  // Double-checked lazy init. The first read skips the lock once the field is set. The re-check
  // inside synchronized(this) means two threads arriving together at null still create only one
  // BrandDaoImpl, and both receive that one.
  @Override
  public BrandDao brandDao() {
    if (_brandDao != null) {
      return _brandDao;
    } else {
      synchronized(this) {
        if(_brandDao == null) {
          _brandDao = new BrandDaoImpl(this);
        }
        return _brandDao;
      }
    }
  }

  // Same double-checked pattern as brandDao, sharing the lock on this with every other accessor.
  @Override
  public UserProfileDao userProfileDao() {
    if (_userProfileDao != null) {
      return _userProfileDao;
    } else {
      synchronized(this) {
        if(_userProfileDao == null) {
          _userProfileDao = new UserProfileDaoImpl(this);
        }
        return _userProfileDao;
      }
    }
  }

  // Same pattern; the ExpressionDaoImpl is built with this database on first call only.
  @Override
  public ExpressionDao expressionDao() {
    if (_expressionDao != null) {
      return _expressionDao;
    } else {
      synchronized(this) {
        if(_expressionDao == null) {
          _expressionDao = new ExpressionDaoImpl(this);
        }
        return _expressionDao;
      }
    }
  }

  // Same pattern. Every caller receives one shared DiffusionHistoryDaoImpl.
  @Override
  public DiffusionHistoryDao diffusionHistoryDao() {
    if (_diffusionHistoryDao != null) {
      return _diffusionHistoryDao;
    } else {
      synchronized(this) {
        if(_diffusionHistoryDao == null) {
          _diffusionHistoryDao = new DiffusionHistoryDaoImpl(this);
        }
        return _diffusionHistoryDao;
      }
    }
  }

  // Same pattern; the StationDaoImpl is created lazily once and then reused.
  @Override
  public StationDao stationDao() {
    if (_stationDao != null) {
      return _stationDao;
    } else {
      synchronized(this) {
        if(_stationDao == null) {
          _stationDao = new StationDaoImpl(this);
        }
        return _stationDao;
      }
    }
  }

  // Same pattern; the ShowDaoImpl is created lazily once and then reused.
  @Override
  public ShowDao showDao() {
    if (_showDao != null) {
      return _showDao;
    } else {
      synchronized(this) {
        if(_showDao == null) {
          _showDao = new ShowDaoImpl(this);
        }
        return _showDao;
      }
    }
  }

  // Same pattern; the TrackDaoImpl is created lazily once and then reused.
  @Override
  public TrackDao trackDao() {
    if (_trackDao != null) {
      return _trackDao;
    } else {
      synchronized(this) {
        if(_trackDao == null) {
          _trackDao = new TrackDaoImpl(this);
        }
        return _trackDao;
      }
    }
  }

  // Same pattern. It returns the PlaylistDao2 type while the method itself is named playlistDao.
  @Override
  public PlaylistDao2 playlistDao() {
    if (_playlistDao != null) {
      return _playlistDao;
    } else {
      synchronized(this) {
        if(_playlistDao == null) {
          _playlistDao = new PlaylistDao2Impl(this);
        }
        return _playlistDao;
      }
    }
  }
}
