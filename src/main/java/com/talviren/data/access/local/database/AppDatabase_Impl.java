package com.talviren.data.access.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.talviren.data.echoes.brand.BrandDao;
import brand.BrandDaoImpl;
import expression.ExpressionDao;
import expression.ExpressionDaoImpl;
import history.DiffusionHistoryDao;
import history.DiffusionHistoryDaoImpl;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import playlist.PlaylistDao2;
import playlist.PlaylistDao2Impl;
import show.ShowDao;
import show.ShowDaoImpl;
import com.talviren.data.echoes.station.StationDao;
import station.StationDaoImpl;
import track.TrackDao;
import track.TrackDaoImpl;
import userprofile.UserProfileDao;
import userprofile.UserProfileDaoImpl;

/**
 * Room implementation of AppDatabase. It builds and checks the eleven-table schema, keeps one
 * instance per DAO and clears all data on request. Each table is named in five places (create,
 * drop, validation, invalidation tracker and clear), and all five must stay in step.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile lets the unlocked fast path in each DAO getter read a fully built instance without
  // taking the lock.
  private volatile BrandDao _brandDao;

  private volatile UserProfileDao _userProfileDao;

  private volatile ExpressionDao _expressionDao;

  private volatile DiffusionHistoryDao _diffusionHistoryDao;

  private volatile StationDao _stationDao;

  private volatile ShowDao _showDao;

  private volatile TrackDao _trackDao;

  private volatile PlaylistDao2 _playlistDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The number given to the delegate is the schema version. Any change to the CREATE statements,
    // to the expected descriptions below or to the identity hashes has to stay in step with it.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(49) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        db.S("CREATE TABLE IF NOT EXISTS `brands` (`id` TEXT NOT NULL, `main_station_id` TEXT, `local_station_ids` TEXT, `web_radio_ids` TEXT, `title` TEXT NOT NULL, `short_title` TEXT NOT NULL, `baseline` TEXT, `type` TEXT NOT NULL, `website_url` TEXT, `tracking_name` TEXT NOT NULL, `adjust_play_token` TEXT, `show_square_fallback_url` TEXT, `main_fallback_url` TEXT, `main_image_url` TEXT, `logo_centered_transparent_url` TEXT, `logo_square_url` TEXT, `primary_color` INTEGER NOT NULL, `primary_color200` INTEGER NOT NULL, `primary_color500` INTEGER NOT NULL, `primary_color900` INTEGER NOT NULL, `secondary_color` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.S("CREATE TABLE IF NOT EXISTS `user_profile_locale_prefs` (`brand_id` TEXT NOT NULL, `station_id` TEXT, PRIMARY KEY(`brand_id`))");
        db.S("CREATE TABLE IF NOT EXISTS `user_profile_brand_weights` (`brand_id` TEXT NOT NULL, `weight` REAL NOT NULL, PRIMARY KEY(`brand_id`))");
        db.S("CREATE TABLE IF NOT EXISTS `user_profile_station_weights` (`station_id` TEXT NOT NULL, `weight` REAL NOT NULL, PRIMARY KEY(`station_id`))");
        db.S("CREATE TABLE IF NOT EXISTS `user_profile_consume_type_weights` (`consume_type` TEXT NOT NULL, `weight` REAL NOT NULL, PRIMARY KEY(`consume_type`))");
        db.S("CREATE TABLE IF NOT EXISTS `diffusion_history` (`diffusion_id` TEXT NOT NULL, `duration_ms` INTEGER NOT NULL, `progress_position_ms` INTEGER NOT NULL, `updated_time_ms` INTEGER NOT NULL, `is_started` INTEGER NOT NULL, `is_finished` INTEGER NOT NULL, `is_removed_from_started_screen` INTEGER NOT NULL, PRIMARY KEY(`diffusion_id`))");
        db.S("CREATE TABLE IF NOT EXISTS `shows` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `kind` TEXT, `theme` TEXT, `url` TEXT, `summary` TEXT, `main_image_id` TEXT, `background_art_id` TEXT, `art_id` TEXT, `station_id` TEXT, `relationship_id` TEXT, `has_serie` INTEGER, `is_new_release_notification_enabled` INTEGER NOT NULL, `favourite_is_active` INTEGER, `favourite_update_time` INTEGER, PRIMARY KEY(`id`))");
        db.S("CREATE TABLE IF NOT EXISTS `expressions` (`id` TEXT NOT NULL, `station_id` TEXT NOT NULL, `concept_id` TEXT NOT NULL, `concept_title` TEXT, `title` TEXT NOT NULL, `summary` TEXT, `stream_url` TEXT, `download_url` TEXT, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `website_url` TEXT, `main_image_url` TEXT, `square_image_url` TEXT, `favourite_is_active` INTEGER, `favourite_update_time` INTEGER, PRIMARY KEY(`id`))");
        db.S("CREATE TABLE IF NOT EXISTS `playlists` (`id` TEXT NOT NULL, `kind` TEXT NOT NULL, `name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Each brand_id must name an existing brands row. With foreign keys on, deleting a brand
        // deletes its stations. Changing a referenced brand id breaks the constraint instead of
        // being carried over to its stations.
        db.S("CREATE TABLE IF NOT EXISTS `stations` (`id` TEXT NOT NULL, `brand_id` TEXT NOT NULL, `title` TEXT NOT NULL, `short_title` TEXT NOT NULL, `baseline` TEXT, `square_image_url` TEXT, `stream_url` TEXT, `type` TEXT NOT NULL, `liveRule` TEXT, `hasTimeshift` INTEGER NOT NULL, `program_grid_website_url` TEXT, `tracking_name` TEXT NOT NULL, `audience_id` INTEGER NOT NULL, `primary_color` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`brand_id`) REFERENCES `brands`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.S("CREATE TABLE IF NOT EXISTS `tracks` (`track_id` TEXT NOT NULL, `title` TEXT NOT NULL, `station_id` TEXT, `label` TEXT, `main_artist` TEXT, `release_cover_url` TEXT, `release_title` TEXT, `release_date` INTEGER, `spotify_url` TEXT, `itunes_url` TEXT, `deezer_url` TEXT, `youtube_url` TEXT, `description` TEXT, `favourite_is_active` INTEGER, `favourite_update_time` INTEGER, PRIMARY KEY(`track_id`))");
        db.S("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same string passed to RoomOpenHelper as the identity hash
        // after the delegate. Both must change together or they will not match. INSERT OR REPLACE
        // on a fixed id keeps one row even when this runs again.
        db.S("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '32f521f7cde419e2b4884464a3719fd6')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // This covers the same eleven tables as createAllTables but leaves room_master_table
        // alone. A table added there needs a drop here too.
        db.S("DROP TABLE IF EXISTS `brands`");
        db.S("DROP TABLE IF EXISTS `user_profile_locale_prefs`");
        db.S("DROP TABLE IF EXISTS `user_profile_brand_weights`");
        db.S("DROP TABLE IF EXISTS `user_profile_station_weights`");
        db.S("DROP TABLE IF EXISTS `user_profile_consume_type_weights`");
        db.S("DROP TABLE IF EXISTS `diffusion_history`");
        db.S("DROP TABLE IF EXISTS `shows`");
        db.S("DROP TABLE IF EXISTS `expressions`");
        db.S("DROP TABLE IF EXISTS `playlists`");
        db.S("DROP TABLE IF EXISTS `stations`");
        db.S("DROP TABLE IF EXISTS `tracks`");
        // mCallbacks may be null. Each callback runs only after every table has been dropped.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.b(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // Same null guard as in dropAllTables. The callbacks run once the tables exist.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.a(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // This is set before the invalidation tracker and the callbacks run, so they work on the
        // database that was just opened.
        mDatabase = db;
        // SQLite starts each connection with foreign keys off, so this must run on every open.
        // Without it, the ON DELETE CASCADE from stations to brands would never fire.
        db.S("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.c(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        j2.b_2.b(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // The capacity matches the 21 columns of brands. This map and the CREATE statement must
        // list the same names and types.
        final HashMap<String, j2.e_2.a_2> _columnsBrands = new HashMap<String, j2.e_2.a_2>(21);
        // Each entry must agree with the brands CREATE statement: the boolean is true exactly for
        // the NOT NULL columns, and only the primary key column carries 1.
        _columnsBrands.put("id", new j2.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsBrands.put("main_station_id", new j2.e_2.a_2("main_station_id", "TEXT", false, 0, null, 1));
        _columnsBrands.put("local_station_ids", new j2.e_2.a_2("local_station_ids", "TEXT", false, 0, null, 1));
        _columnsBrands.put("web_radio_ids", new j2.e_2.a_2("web_radio_ids", "TEXT", false, 0, null, 1));
        _columnsBrands.put("title", new j2.e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsBrands.put("short_title", new j2.e_2.a_2("short_title", "TEXT", true, 0, null, 1));
        _columnsBrands.put("baseline", new j2.e_2.a_2("baseline", "TEXT", false, 0, null, 1));
        _columnsBrands.put("type", new j2.e_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsBrands.put("website_url", new j2.e_2.a_2("website_url", "TEXT", false, 0, null, 1));
        _columnsBrands.put("tracking_name", new j2.e_2.a_2("tracking_name", "TEXT", true, 0, null, 1));
        _columnsBrands.put("adjust_play_token", new j2.e_2.a_2("adjust_play_token", "TEXT", false, 0, null, 1));
        _columnsBrands.put("show_square_fallback_url", new j2.e_2.a_2("show_square_fallback_url", "TEXT", false, 0, null, 1));
        _columnsBrands.put("main_fallback_url", new j2.e_2.a_2("main_fallback_url", "TEXT", false, 0, null, 1));
        _columnsBrands.put("main_image_url", new j2.e_2.a_2("main_image_url", "TEXT", false, 0, null, 1));
        _columnsBrands.put("logo_centered_transparent_url", new j2.e_2.a_2("logo_centered_transparent_url", "TEXT", false, 0, null, 1));
        _columnsBrands.put("logo_square_url", new j2.e_2.a_2("logo_square_url", "TEXT", false, 0, null, 1));
        _columnsBrands.put("primary_color", new j2.e_2.a_2("primary_color", "INTEGER", true, 0, null, 1));
        _columnsBrands.put("primary_color200", new j2.e_2.a_2("primary_color200", "INTEGER", true, 0, null, 1));
        _columnsBrands.put("primary_color500", new j2.e_2.a_2("primary_color500", "INTEGER", true, 0, null, 1));
        _columnsBrands.put("primary_color900", new j2.e_2.a_2("primary_color900", "INTEGER", true, 0, null, 1));
        _columnsBrands.put("secondary_color", new j2.e_2.a_2("secondary_color", "INTEGER", true, 0, null, 1));
        // brands has no foreign keys and no indices, so both expected sets stay empty. Adding
        // either to the CREATE statement needs a matching entry here.
        final HashSet<j2.e_2.c_2> _foreignKeysBrands = new HashSet<j2.e_2.c_2>(0);
        final HashSet _indicesBrands = new HashSet(0);
        final j2.e_2 _infoBrands = new j2.e_2("brands", _columnsBrands, _foreignKeysBrands, _indicesBrands);
        final j2.e_2 _existingBrands = j2.e_2.a(db, "brands");
        // The first table that differs ends validation, and tables after it are not compared in
        // that pass.
        if (!_infoBrands.equals(_existingBrands)) {
          // The message names the table and its entity class and then gives both descriptions, so
          // the mismatching column can be spotted by comparing them.
          return new RoomOpenHelper.ValidationResult(false, "brands(com.talviren.data.echoes.brand.model.BrandDto).\n"
                  + " Expected:\n" + _infoBrands + "\n"
                  + " Found:\n" + _existingBrands);
        }
        // Same check for user_profile_locale_prefs: two columns with brand_id as the primary key,
        // and no foreign keys or indices.
        final HashMap<String, j2.e_2.a_2> _columnsUserProfileLocalePrefs = new HashMap<String, j2.e_2.a_2>(2);
        _columnsUserProfileLocalePrefs.put("brand_id", new j2.e_2.a_2("brand_id", "TEXT", true, 1, null, 1));
        _columnsUserProfileLocalePrefs.put("station_id", new j2.e_2.a_2("station_id", "TEXT", false, 0, null, 1));
        final HashSet<j2.e_2.c_2> _foreignKeysUserProfileLocalePrefs = new HashSet<j2.e_2.c_2>(0);
        final HashSet _indicesUserProfileLocalePrefs = new HashSet(0);
        final j2.e_2 _infoUserProfileLocalePrefs = new j2.e_2("user_profile_locale_prefs", _columnsUserProfileLocalePrefs, _foreignKeysUserProfileLocalePrefs, _indicesUserProfileLocalePrefs);
        final j2.e_2 _existingUserProfileLocalePrefs = j2.e_2.a(db, "user_profile_locale_prefs");
        if (!_infoUserProfileLocalePrefs.equals(_existingUserProfileLocalePrefs)) {
          return new RoomOpenHelper.ValidationResult(false, "user_profile_locale_prefs(com.talviren.data.echoes.userprofil.model.UserProfileLocalePrefDto).\n"
                  + " Expected:\n" + _infoUserProfileLocalePrefs + "\n"
                  + " Found:\n" + _existingUserProfileLocalePrefs);
        }
        final HashMap<String, j2.e_2.a_2> _columnsUserProfileBrandWeights = new HashMap<String, j2.e_2.a_2>(2);
        _columnsUserProfileBrandWeights.put("brand_id", new j2.e_2.a_2("brand_id", "TEXT", true, 1, null, 1));
        _columnsUserProfileBrandWeights.put("weight", new j2.e_2.a_2("weight", "REAL", true, 0, null, 1));
        final HashSet<j2.e_2.c_2> _foreignKeysUserProfileBrandWeights = new HashSet<j2.e_2.c_2>(0);
        final HashSet _indicesUserProfileBrandWeights = new HashSet(0);
        final j2.e_2 _infoUserProfileBrandWeights = new j2.e_2("user_profile_brand_weights", _columnsUserProfileBrandWeights, _foreignKeysUserProfileBrandWeights, _indicesUserProfileBrandWeights);
        final j2.e_2 _existingUserProfileBrandWeights = j2.e_2.a(db, "user_profile_brand_weights");
        if (!_infoUserProfileBrandWeights.equals(_existingUserProfileBrandWeights)) {
          return new RoomOpenHelper.ValidationResult(false, "user_profile_brand_weights(com.talviren.data.echoes.userprofil.model.UserProfileBrandWeightDto).\n"
                  + " Expected:\n" + _infoUserProfileBrandWeights + "\n"
                  + " Found:\n" + _existingUserProfileBrandWeights);
        }
        final HashMap<String, j2.e_2.a_2> _columnsUserProfileStationWeights = new HashMap<String, j2.e_2.a_2>(2);
        _columnsUserProfileStationWeights.put("station_id", new j2.e_2.a_2("station_id", "TEXT", true, 1, null, 1));
        _columnsUserProfileStationWeights.put("weight", new j2.e_2.a_2("weight", "REAL", true, 0, null, 1));
        final HashSet<j2.e_2.c_2> _foreignKeysUserProfileStationWeights = new HashSet<j2.e_2.c_2>(0);
        final HashSet _indicesUserProfileStationWeights = new HashSet(0);
        final j2.e_2 _infoUserProfileStationWeights = new j2.e_2("user_profile_station_weights", _columnsUserProfileStationWeights, _foreignKeysUserProfileStationWeights, _indicesUserProfileStationWeights);
        final j2.e_2 _existingUserProfileStationWeights = j2.e_2.a(db, "user_profile_station_weights");
        if (!_infoUserProfileStationWeights.equals(_existingUserProfileStationWeights)) {
          return new RoomOpenHelper.ValidationResult(false, "user_profile_station_weights(com.talviren.data.echoes.userprofil.model.UserProfileStationWeightDto).\n"
                  + " Expected:\n" + _infoUserProfileStationWeights + "\n"
                  + " Found:\n" + _existingUserProfileStationWeights);
        }
        final HashMap<String, j2.e_2.a_2> _columnsUserProfileConsumeTypeWeights = new HashMap<String, j2.e_2.a_2>(2);
        _columnsUserProfileConsumeTypeWeights.put("consume_type", new j2.e_2.a_2("consume_type", "TEXT", true, 1, null, 1));
        _columnsUserProfileConsumeTypeWeights.put("weight", new j2.e_2.a_2("weight", "REAL", true, 0, null, 1));
        final HashSet<j2.e_2.c_2> _foreignKeysUserProfileConsumeTypeWeights = new HashSet<j2.e_2.c_2>(0);
        final HashSet _indicesUserProfileConsumeTypeWeights = new HashSet(0);
        final j2.e_2 _infoUserProfileConsumeTypeWeights = new j2.e_2("user_profile_consume_type_weights", _columnsUserProfileConsumeTypeWeights, _foreignKeysUserProfileConsumeTypeWeights, _indicesUserProfileConsumeTypeWeights);
        final j2.e_2 _existingUserProfileConsumeTypeWeights = j2.e_2.a(db, "user_profile_consume_type_weights");
        if (!_infoUserProfileConsumeTypeWeights.equals(_existingUserProfileConsumeTypeWeights)) {
          return new RoomOpenHelper.ValidationResult(false, "user_profile_consume_type_weights(com.talviren.data.echoes.userprofil.model.UserProfileConsumeTypeWeightDto).\n"
                  + " Expected:\n" + _infoUserProfileConsumeTypeWeights + "\n"
                  + " Found:\n" + _existingUserProfileConsumeTypeWeights);
        }
        // All seven diffusion_history columns are NOT NULL, so every flag here is true.
        final HashMap<String, j2.e_2.a_2> _columnsDiffusionHistory = new HashMap<String, j2.e_2.a_2>(7);
        _columnsDiffusionHistory.put("diffusion_id", new j2.e_2.a_2("diffusion_id", "TEXT", true, 1, null, 1));
        _columnsDiffusionHistory.put("duration_ms", new j2.e_2.a_2("duration_ms", "INTEGER", true, 0, null, 1));
        _columnsDiffusionHistory.put("progress_position_ms", new j2.e_2.a_2("progress_position_ms", "INTEGER", true, 0, null, 1));
        _columnsDiffusionHistory.put("updated_time_ms", new j2.e_2.a_2("updated_time_ms", "INTEGER", true, 0, null, 1));
        _columnsDiffusionHistory.put("is_started", new j2.e_2.a_2("is_started", "INTEGER", true, 0, null, 1));
        _columnsDiffusionHistory.put("is_finished", new j2.e_2.a_2("is_finished", "INTEGER", true, 0, null, 1));
        _columnsDiffusionHistory.put("is_removed_from_started_screen", new j2.e_2.a_2("is_removed_from_started_screen", "INTEGER", true, 0, null, 1));
        final HashSet<j2.e_2.c_2> _foreignKeysDiffusionHistory = new HashSet<j2.e_2.c_2>(0);
        final HashSet _indicesDiffusionHistory = new HashSet(0);
        final j2.e_2 _infoDiffusionHistory = new j2.e_2("diffusion_history", _columnsDiffusionHistory, _foreignKeysDiffusionHistory, _indicesDiffusionHistory);
        final j2.e_2 _existingDiffusionHistory = j2.e_2.a(db, "diffusion_history");
        if (!_infoDiffusionHistory.equals(_existingDiffusionHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "diffusion_history(com.talviren.data.echoes.history.model.DiffusionHistoryDto).\n"
                  + " Expected:\n" + _infoDiffusionHistory + "\n"
                  + " Found:\n" + _existingDiffusionHistory);
        }
        final HashMap<String, j2.e_2.a_2> _columnsShows = new HashMap<String, j2.e_2.a_2>(15);
        _columnsShows.put("id", new j2.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsShows.put("title", new j2.e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsShows.put("kind", new j2.e_2.a_2("kind", "TEXT", false, 0, null, 1));
        _columnsShows.put("theme", new j2.e_2.a_2("theme", "TEXT", false, 0, null, 1));
        _columnsShows.put("url", new j2.e_2.a_2("url", "TEXT", false, 0, null, 1));
        _columnsShows.put("summary", new j2.e_2.a_2("summary", "TEXT", false, 0, null, 1));
        _columnsShows.put("main_image_id", new j2.e_2.a_2("main_image_id", "TEXT", false, 0, null, 1));
        _columnsShows.put("background_art_id", new j2.e_2.a_2("background_art_id", "TEXT", false, 0, null, 1));
        _columnsShows.put("art_id", new j2.e_2.a_2("art_id", "TEXT", false, 0, null, 1));
        _columnsShows.put("station_id", new j2.e_2.a_2("station_id", "TEXT", false, 0, null, 1));
        _columnsShows.put("relationship_id", new j2.e_2.a_2("relationship_id", "TEXT", false, 0, null, 1));
        _columnsShows.put("has_serie", new j2.e_2.a_2("has_serie", "INTEGER", false, 0, null, 1));
        _columnsShows.put("is_new_release_notification_enabled", new j2.e_2.a_2("is_new_release_notification_enabled", "INTEGER", true, 0, null, 1));
        _columnsShows.put("favourite_is_active", new j2.e_2.a_2("favourite_is_active", "INTEGER", false, 0, null, 1));
        _columnsShows.put("favourite_update_time", new j2.e_2.a_2("favourite_update_time", "INTEGER", false, 0, null, 1));
        final HashSet<j2.e_2.c_2> _foreignKeysShows = new HashSet<j2.e_2.c_2>(0);
        final HashSet _indicesShows = new HashSet(0);
        final j2.e_2 _infoShows = new j2.e_2("shows", _columnsShows, _foreignKeysShows, _indicesShows);
        final j2.e_2 _existingShows = j2.e_2.a(db, "shows");
        if (!_infoShows.equals(_existingShows)) {
          return new RoomOpenHelper.ValidationResult(false, "shows(com.talviren.data.echoes.show.model.ConceptDto).\n"
                  + " Expected:\n" + _infoShows + "\n"
                  + " Found:\n" + _existingShows);
        }
        final HashMap<String, j2.e_2.a_2> _columnsExpressions = new HashMap<String, j2.e_2.a_2>(16);
        _columnsExpressions.put("id", new j2.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsExpressions.put("station_id", new j2.e_2.a_2("station_id", "TEXT", true, 0, null, 1));
        _columnsExpressions.put("concept_id", new j2.e_2.a_2("concept_id", "TEXT", true, 0, null, 1));
        _columnsExpressions.put("concept_title", new j2.e_2.a_2("concept_title", "TEXT", false, 0, null, 1));
        _columnsExpressions.put("title", new j2.e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsExpressions.put("summary", new j2.e_2.a_2("summary", "TEXT", false, 0, null, 1));
        _columnsExpressions.put("stream_url", new j2.e_2.a_2("stream_url", "TEXT", false, 0, null, 1));
        _columnsExpressions.put("download_url", new j2.e_2.a_2("download_url", "TEXT", false, 0, null, 1));
        _columnsExpressions.put("start_time", new j2.e_2.a_2("start_time", "INTEGER", true, 0, null, 1));
        _columnsExpressions.put("end_time", new j2.e_2.a_2("end_time", "INTEGER", true, 0, null, 1));
        _columnsExpressions.put("duration", new j2.e_2.a_2("duration", "INTEGER", true, 0, null, 1));
        _columnsExpressions.put("website_url", new j2.e_2.a_2("website_url", "TEXT", false, 0, null, 1));
        _columnsExpressions.put("main_image_url", new j2.e_2.a_2("main_image_url", "TEXT", false, 0, null, 1));
        _columnsExpressions.put("square_image_url", new j2.e_2.a_2("square_image_url", "TEXT", false, 0, null, 1));
        _columnsExpressions.put("favourite_is_active", new j2.e_2.a_2("favourite_is_active", "INTEGER", false, 0, null, 1));
        _columnsExpressions.put("favourite_update_time", new j2.e_2.a_2("favourite_update_time", "INTEGER", false, 0, null, 1));
        final HashSet<j2.e_2.c_2> _foreignKeysExpressions = new HashSet<j2.e_2.c_2>(0);
        final HashSet _indicesExpressions = new HashSet(0);
        final j2.e_2 _infoExpressions = new j2.e_2("expressions", _columnsExpressions, _foreignKeysExpressions, _indicesExpressions);
        final j2.e_2 _existingExpressions = j2.e_2.a(db, "expressions");
        if (!_infoExpressions.equals(_existingExpressions)) {
          return new RoomOpenHelper.ValidationResult(false, "expressions(com.talviren.data.echoes.expression.model.ExpressionDto).\n"
                  + " Expected:\n" + _infoExpressions + "\n"
                  + " Found:\n" + _existingExpressions);
        }
        final HashMap<String, j2.e_2.a_2> _columnsPlaylists = new HashMap<String, j2.e_2.a_2>(4);
        _columnsPlaylists.put("id", new j2.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsPlaylists.put("kind", new j2.e_2.a_2("kind", "TEXT", true, 0, null, 1));
        _columnsPlaylists.put("name", new j2.e_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsPlaylists.put("timestamp", new j2.e_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<j2.e_2.c_2> _foreignKeysPlaylists = new HashSet<j2.e_2.c_2>(0);
        final HashSet _indicesPlaylists = new HashSet(0);
        final j2.e_2 _infoPlaylists = new j2.e_2("playlists", _columnsPlaylists, _foreignKeysPlaylists, _indicesPlaylists);
        final j2.e_2 _existingPlaylists = j2.e_2.a(db, "playlists");
        if (!_infoPlaylists.equals(_existingPlaylists)) {
          return new RoomOpenHelper.ValidationResult(false, "playlists(com.talviren.data.echoes.playlist.model.PlaylistDto).\n"
                  + " Expected:\n" + _infoPlaylists + "\n"
                  + " Found:\n" + _existingPlaylists);
        }
        // The capacity matches the 14 columns of stations. Only brand_id among the references
        // carries a foreign key; the station_id columns in other tables are plain text.
        final HashMap<String, j2.e_2.a_2> _columnsStations = new HashMap<String, j2.e_2.a_2>(14);
        _columnsStations.put("id", new j2.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsStations.put("brand_id", new j2.e_2.a_2("brand_id", "TEXT", true, 0, null, 1));
        _columnsStations.put("title", new j2.e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsStations.put("short_title", new j2.e_2.a_2("short_title", "TEXT", true, 0, null, 1));
        _columnsStations.put("baseline", new j2.e_2.a_2("baseline", "TEXT", false, 0, null, 1));
        _columnsStations.put("square_image_url", new j2.e_2.a_2("square_image_url", "TEXT", false, 0, null, 1));
        _columnsStations.put("stream_url", new j2.e_2.a_2("stream_url", "TEXT", false, 0, null, 1));
        _columnsStations.put("type", new j2.e_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsStations.put("liveRule", new j2.e_2.a_2("liveRule", "TEXT", false, 0, null, 1));
        _columnsStations.put("hasTimeshift", new j2.e_2.a_2("hasTimeshift", "INTEGER", true, 0, null, 1));
        _columnsStations.put("program_grid_website_url", new j2.e_2.a_2("program_grid_website_url", "TEXT", false, 0, null, 1));
        _columnsStations.put("tracking_name", new j2.e_2.a_2("tracking_name", "TEXT", true, 0, null, 1));
        _columnsStations.put("audience_id", new j2.e_2.a_2("audience_id", "INTEGER", true, 0, null, 1));
        _columnsStations.put("primary_color", new j2.e_2.a_2("primary_color", "INTEGER", false, 0, null, 1));
        // Capacity 1 for the single foreign key that stations declares.
        final HashSet<j2.e_2.c_2> _foreignKeysStations = new HashSet<j2.e_2.c_2>(1);
        // This mirrors the FOREIGN KEY clause of the stations CREATE statement: CASCADE stands for
        // ON DELETE and NO ACTION for ON UPDATE. Editing one side without the other makes this
        // check fail.
        _foreignKeysStations.add(new j2.e_2.c_2("brands", "CASCADE", "NO ACTION", Arrays.asList("brand_id"), Arrays.asList("id")));
        final HashSet _indicesStations = new HashSet(0);
        final j2.e_2 _infoStations = new j2.e_2("stations", _columnsStations, _foreignKeysStations, _indicesStations);
        final j2.e_2 _existingStations = j2.e_2.a(db, "stations");
        if (!_infoStations.equals(_existingStations)) {
          return new RoomOpenHelper.ValidationResult(false, "stations(com.talviren.data.echoes.station.model.StationDto).\n"
                  + " Expected:\n" + _infoStations + "\n"
                  + " Found:\n" + _existingStations);
        }
        final HashMap<String, j2.e_2.a_2> _columnsTracks = new HashMap<String, j2.e_2.a_2>(15);
        _columnsTracks.put("track_id", new j2.e_2.a_2("track_id", "TEXT", true, 1, null, 1));
        _columnsTracks.put("title", new j2.e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsTracks.put("station_id", new j2.e_2.a_2("station_id", "TEXT", false, 0, null, 1));
        _columnsTracks.put("label", new j2.e_2.a_2("label", "TEXT", false, 0, null, 1));
        _columnsTracks.put("main_artist", new j2.e_2.a_2("main_artist", "TEXT", false, 0, null, 1));
        _columnsTracks.put("release_cover_url", new j2.e_2.a_2("release_cover_url", "TEXT", false, 0, null, 1));
        _columnsTracks.put("release_title", new j2.e_2.a_2("release_title", "TEXT", false, 0, null, 1));
        _columnsTracks.put("release_date", new j2.e_2.a_2("release_date", "INTEGER", false, 0, null, 1));
        _columnsTracks.put("spotify_url", new j2.e_2.a_2("spotify_url", "TEXT", false, 0, null, 1));
        _columnsTracks.put("itunes_url", new j2.e_2.a_2("itunes_url", "TEXT", false, 0, null, 1));
        _columnsTracks.put("deezer_url", new j2.e_2.a_2("deezer_url", "TEXT", false, 0, null, 1));
        _columnsTracks.put("youtube_url", new j2.e_2.a_2("youtube_url", "TEXT", false, 0, null, 1));
        _columnsTracks.put("description", new j2.e_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsTracks.put("favourite_is_active", new j2.e_2.a_2("favourite_is_active", "INTEGER", false, 0, null, 1));
        _columnsTracks.put("favourite_update_time", new j2.e_2.a_2("favourite_update_time", "INTEGER", false, 0, null, 1));
        final HashSet<j2.e_2.c_2> _foreignKeysTracks = new HashSet<j2.e_2.c_2>(0);
        final HashSet _indicesTracks = new HashSet(0);
        final j2.e_2 _infoTracks = new j2.e_2("tracks", _columnsTracks, _foreignKeysTracks, _indicesTracks);
        final j2.e_2 _existingTracks = j2.e_2.a(db, "tracks");
        if (!_infoTracks.equals(_existingTracks)) {
          return new RoomOpenHelper.ValidationResult(false, "tracks(com.talviren.data.echoes.track.model.TrackDto).\n"
                  + " Expected:\n" + _infoTracks + "\n"
                  + " Found:\n" + _existingTracks);
        }
        // Reached only when all eleven tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "32f521f7cde419e2b4884464a3719fd6", "629fbd8b33cc9654cc3f09b4562fccb6");
    final SupportSQLiteOpenHelper.b_2 _sqliteConfigBuilder = SupportSQLiteOpenHelper.b_2.a(config.a)
        .d(config.b)
        .c(_openHelper)
        .b();
    final SupportSQLiteOpenHelper _helper = config.c.a(_sqliteConfigBuilder);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every table created above must be listed here, or observers are not told when it changes. No
    // views or shadow tables exist, so both maps are empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "brands","user_profile_locale_prefs","user_profile_brand_weights","user_profile_station_weights","user_profile_consume_type_weights","diffusion_history","shows","expressions","playlists","stations","tracks");
  }

  @Override
  public void clearAllTables() {
    // Room rejects a call from the main thread here, since the deletes, the checkpoint and VACUUM
    // all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.S("PRAGMA defer_foreign_keys = TRUE");
      // With foreign keys on, this also removes every station through the cascade. The later
      // stations delete clears whatever is left.
      _db.S("DELETE FROM `brands`");
      _db.S("DELETE FROM `user_profile_locale_prefs`");
      _db.S("DELETE FROM `user_profile_brand_weights`");
      _db.S("DELETE FROM `user_profile_station_weights`");
      _db.S("DELETE FROM `user_profile_consume_type_weights`");
      _db.S("DELETE FROM `diffusion_history`");
      _db.S("DELETE FROM `shows`");
      _db.S("DELETE FROM `expressions`");
      _db.S("DELETE FROM `playlists`");
      _db.S("DELETE FROM `stations`");
      _db.S("DELETE FROM `tracks`");
      // If any DELETE throws, this call is skipped and endTransaction rolls back. Every table then
      // keeps its rows, because the deletes succeed or fail together.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This sits in the finally block, so it runs after a rollback as well as after a commit. The
      // checkpoint moves committed pages from the write-ahead log into the main file before any
      // VACUUM. Its result is closed at once so no handle stays open.
      _db.u1("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.D1()) {
        // VACUUM fails inside an open transaction, so it has to come after endTransaction and
        // cannot sit in the try block.
        _db.S("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO interface to the converter classes listed by its implementation class. A new
    // DAO needs an entry here as well as a getter below.
    _typeConvertersMap.put(BrandDao.class, BrandDaoImpl.g());
    _typeConvertersMap.put(ShowDao.class, ShowDaoImpl.j());
    _typeConvertersMap.put(PlaylistDao2.class, PlaylistDao2Impl.l());
    _typeConvertersMap.put(UserProfileDao.class, UserProfileDaoImpl.k());
    _typeConvertersMap.put(StationDao.class, StationDaoImpl.u());
    _typeConvertersMap.put(ExpressionDao.class, ExpressionDaoImpl.m());
    _typeConvertersMap.put(DiffusionHistoryDao.class, DiffusionHistoryDaoImpl.c());
    _typeConvertersMap.put(TrackDao.class, TrackDaoImpl.m());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so a new empty set is returned on every call.
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List getAutoMigrations(final Map autoMigrationSpecs) {
    // No auto migrations are declared, so a new empty list is returned on every call.
    final List _autoMigrations = new ArrayList();
    return _autoMigrations;
  }

  // Double-checked lazy creation: at most one BrandDaoImpl exists per database, and calls after
  // the first skip the lock.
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

  // Same lazy single-instance pattern as brandDao.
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

  // Same lazy single-instance pattern as brandDao.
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

  // Same lazy single-instance pattern as brandDao.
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

  // Same lazy single-instance pattern as brandDao.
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

  // Same lazy single-instance pattern as brandDao.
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

  // Same lazy single-instance pattern as brandDao.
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

  // Same lazy single-instance pattern as brandDao; the interface is PlaylistDao2 even though the
  // getter is named playlistDao.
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
