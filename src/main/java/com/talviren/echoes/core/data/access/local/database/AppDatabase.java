/*
 * Defines the Room database for nine entity tables at schema version 12. DatabaseConverters covers
 * column types Room cannot store directly, and Room supplies the DAO implementations. The static
 * Migration objects carry an older database forward one version at a time. When they are
 * registered with the builder, Room chains them: a version 9 file runs 9→10, 10→11, then 11→12.
 * After migrating, Room compares the resulting tables with the entities, so each migration's SQL
 * must produce exactly the columns, types, nullability and primary keys those entities declare.
 */
package com.talviren.echoes.core.data.access.local.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;
import android.arch.persistence.room.migration.Migration;

import com.talviren.echoes.core.data.echoes.favouriteshow.dao.FavouriteShowDao;
import com.talviren.echoes.core.data.echoes.favouriteshow.entity.FavouriteShow;
import com.talviren.echoes.core.data.echoes.history.dao.DiffusionHistoryDao;
import com.talviren.echoes.core.data.echoes.history.entity.DiffusionHistory;
import com.talviren.echoes.core.data.echoes.station.dao.EchoesStationDao;
import com.talviren.echoes.core.data.echoes.station.entity.EchoesStation;
import com.talviren.echoes.core.data.echoes.topshow.dao.SearchTopShowDao;
import com.talviren.echoes.core.data.echoes.topshow.dao.StationTopShowDao;
import com.talviren.echoes.core.data.echoes.topshow.entity.SearchTopShow;
import com.talviren.echoes.core.data.echoes.topshow.entity.StationTopShow;
import com.talviren.echoes.core.data.echoes.userprofil.dao.UserProfileDao;
import com.talviren.echoes.core.data.echoes.userprofil.entity.UserProfileBrandWeight;
import com.talviren.echoes.core.data.echoes.userprofil.entity.UserProfileLocalePref;
import com.talviren.echoes.core.data.echoes.userprofil.entity.UserProfileRecentListenedStations;
import com.talviren.echoes.core.data.echoes.userprofil.entity.UserProfileStationWeight;

/**
 * Raising this version requires a Migration ending at the new number, and the entity classes
 * listed here must match the tables that migration leaves.
 */
@Database(entities = {
    EchoesStation.class,
    UserProfileLocalePref.class,
    UserProfileBrandWeight.class,
    UserProfileStationWeight.class,
    UserProfileRecentListenedStations.class,
    StationTopShow.class,
    SearchTopShow.class,
    DiffusionHistory.class,
    FavouriteShow.class
}, version = 12)
@TypeConverters({DatabaseConverters.class})
public abstract class AppDatabase extends RoomDatabase {

  // Abstract accessors: Room implements them, and each DAO works on the tables of this same
  // database.
  public abstract EchoesStationDao echoesStationDao();

  public abstract UserProfileDao userProfileDao();

  public abstract StationTopShowDao stationTopShowDao();

  public abstract SearchTopShowDao searchTopShowDao();

  public abstract DiffusionHistoryDao diffusionHistoryDao();

  public abstract FavouriteShowDao favouriteShowDao();

  /**
   * Migration from version 5 to version 6 -> recreates the tables with NOT NULL primary keys
   */
  public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
    // SQLite cannot add NOT NULL to an existing column, so each of the five tables is rebuilt. The
    // steps are: create a _new copy, copy rows, drop the old table, rename the copy.
    @Override
    public void migrate(SupportSQLiteDatabase database) {
      database.execSQL("CREATE TABLE stations_new (`ref_station` TEXT NOT NULL, "
          + "`title` TEXT, `short_title` TEXT, `image_url` TEXT, `baseline` TEXT, "
          + "`station_name` TEXT, `locale_name` TEXT, `stream_live_sd` TEXT, "
          + "`stream_live_hd` TEXT, "
          + "PRIMARY KEY(`ref_station`))");
      // Any row whose ref_station is NULL, or duplicates another, breaks the new NOT NULL primary
      // key. That makes this INSERT fail and aborts the migration.
      database.execSQL("INSERT INTO stations_new (ref_station, title, short_title, image_url, "
          + "baseline, station_name, locale_name, stream_live_sd, stream_live_hd) "
          + "SELECT ref_station, title, short_title, image_url, baseline, station_name, "
          + "locale_name, stream_live_sd, stream_live_hd FROM stations");
      // Dropped only after its rows are copied, so the data survives the rebuild.
      database.execSQL("DROP TABLE stations");
      // The rename restores the table name the EchoesStation entity maps to.
      database.execSQL("ALTER TABLE stations_new RENAME TO stations");

      database.execSQL(
          "CREATE TABLE user_profile_locale_prefs_new (`ref_brand` TEXT NOT NULL, `ref_station` TEXT, PRIMARY KEY(`ref_brand`))");
      database.execSQL("INSERT INTO user_profile_locale_prefs_new (ref_brand, ref_station) "
          + "SELECT ref_brand, ref_station FROM user_profile_locale_prefs");
      database.execSQL("DROP TABLE user_profile_locale_prefs");
      database.execSQL(
          "ALTER TABLE user_profile_locale_prefs_new RENAME TO user_profile_locale_prefs");

      // weight also becomes NOT NULL, so a NULL weight in the old table fails the copy just as a
      // NULL key would.
      database.execSQL(
          "CREATE TABLE user_profile_brand_weights_new (`ref_brand` TEXT NOT NULL, `weight` REAL NOT NULL, PRIMARY KEY(`ref_brand`))");
      database.execSQL("INSERT INTO user_profile_brand_weights_new (ref_brand, weight) "
          + "SELECT ref_brand, weight FROM user_profile_brand_weights");
      database.execSQL("DROP TABLE user_profile_brand_weights");
      database.execSQL(
          "ALTER TABLE user_profile_brand_weights_new RENAME TO user_profile_brand_weights");

      database.execSQL(
          "CREATE TABLE user_profile_station_weights_new (`ref_station` TEXT NOT NULL, `weight` REAL NOT NULL, PRIMARY KEY(`ref_station`))");
      database.execSQL("INSERT INTO user_profile_station_weights_new (ref_station, weight) "
          + "SELECT ref_station, weight FROM user_profile_station_weights");
      database.execSQL("DROP TABLE user_profile_station_weights");
      database.execSQL(
          "ALTER TABLE user_profile_station_weights_new RENAME TO user_profile_station_weights");

      database.execSQL(
          "CREATE TABLE user_profile_recent_listened_stations_new (`ref_station` TEXT NOT NULL, PRIMARY KEY(`ref_station`))");
      database.execSQL("INSERT INTO user_profile_recent_listened_stations_new (ref_station) "
          + "SELECT ref_station FROM user_profile_recent_listened_stations");
      database.execSQL("DROP TABLE user_profile_recent_listened_stations");
      database.execSQL(
          "ALTER TABLE user_profile_recent_listened_stations_new RENAME TO user_profile_recent_listened_stations");
    }
  };

  public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
      // IF NOT EXISTS makes this a no-op when station_top_show already exists, so an existing
      // table is left untouched.
      database.execSQL("CREATE TABLE IF NOT EXISTS station_top_show ("
          + "`id` TEXT NOT NULL,"
          + " `image_url` TEXT,"
          + " `category` TEXT,"
          + " `title` TEXT,"
          + " `brand_name` TEXT,"
          + " `ordering` TEXT,"
          + " PRIMARY KEY(`id`))");
    }
  };

  public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
      // The table is dropped without copying, so every stored station top show row is discarded.
      // The new table has art_id where the old one had image_url.
      database.execSQL("DROP TABLE station_top_show");
      database.execSQL("CREATE TABLE station_top_show (`id` TEXT NOT NULL,"
          + " `art_id` TEXT,"
          + " `category` TEXT,"
          + " `title` TEXT,"
          + " `brand_name` TEXT,"
          + " `ordering` TEXT,"
          + " PRIMARY KEY(`id`))");
    }
  };

  public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
      // Same layout as the version 8 station_top_show table, except station_name replaces
      // brand_name.
      database.execSQL("CREATE TABLE IF NOT EXISTS search_top_show ("
          + "`id` TEXT NOT NULL,"
          + " `art_id` TEXT,"
          + " `category` TEXT,"
          + " `title` TEXT,"
          + " `station_name` TEXT,"
          + " `ordering` TEXT,"
          + " PRIMARY KEY(`id`))");
    }
  };

  public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
      // All columns except the key are INTEGER NOT NULL, matching primitive numeric fields on the
      // version 10 entity.
      database.execSQL("CREATE TABLE IF NOT EXISTS diffusion_history ("
          + "`diffusion_id` TEXT NOT NULL,"
          + " `duration` INTEGER NOT NULL,"
          + " `current_position` INTEGER NOT NULL,"
          + " `creation_time` INTEGER NOT NULL,"
          + " `percentage_listened` INTEGER NOT NULL,"
          + " PRIMARY KEY(`diffusion_id`))");
    }
  };

  public static final Migration MIGRATION_10_11 = new Migration(10, 11) {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
      // Unlike the top show tables, title here is NOT NULL as well as the id.
      database.execSQL("CREATE TABLE IF NOT EXISTS favourite_show ("
          + "`id` TEXT NOT NULL,"
          + " `title` TEXT NOT NULL,"
          + " `theme` TEXT,"
          + " `art_id` TEXT,"
          + " `station_name` TEXT,"
          + " `creation_time` INTEGER NOT NULL,"
          + " PRIMARY KEY(`id`))");
    }
  };

  public static final Migration MIGRATION_11_12 = new Migration(11, 12) {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
      // Rebuilds diffusion_history: duration and current_position are renamed to duration_ms and
      // progress_position_ms, and percentage_listened becomes the has_been_completed flag.
      database.execSQL("CREATE TABLE IF NOT EXISTS diffusion_history_new ("
          + "`diffusion_id` TEXT NOT NULL,"
          + " `duration_ms` INTEGER NOT NULL,"
          + " `progress_position_ms` INTEGER NOT NULL,"
          + " `creation_time` INTEGER NOT NULL,"
          + " `has_been_completed` INTEGER NOT NULL,"
          + " PRIMARY KEY(`diffusion_id`))");

      // Only an exact 100 counts as completed: a row with percentage_listened 100 gets 1, while
      // 99, or NULL, gets 0. Duration and position values are copied as they are, with no unit
      // conversion.
      database.execSQL("INSERT INTO diffusion_history_new (diffusion_id, duration_ms, progress_position_ms, creation_time, has_been_completed) "
          + "SELECT diffusion_id, duration, current_position, creation_time, CASE WHEN percentage_listened = 100 THEN 1 ELSE 0 END "
          + "FROM diffusion_history");

      // The old table is dropped only after the copy succeeds, and the rename then gives the new
      // table the name the DiffusionHistory entity expects.
      database.execSQL("DROP TABLE diffusion_history");
      database.execSQL("ALTER TABLE diffusion_history_new RENAME TO diffusion_history");
    }
  };
}
