/*
 * Defines the Room database holding playlists, their ordered item uuids, playable items and recent
 * item uuids. It exposes one DAO per area, and Room's generated subclass implements these getters.
 * The companion extends SingletonHolder with a factory lambda that builds the database from a
 * Context. Opening an older file runs the registered migrations from 1 to 2 and from 2 to 3. Any
 * version with no migration path to 3 falls back to dropping and recreating the tables.
 */
package com.talviren.player.provider.persistent.repository.datastore

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.talviren.player.provider.dynamicqueue.repository.datastore.OrderedItemUuidDao
import com.talviren.player.provider.dynamicqueue.repository.datastore.OrderedItemUuidEntity
import com.talviren.player.provider.dynamicqueue.repository.datastore.PlaylistDao
import com.talviren.player.provider.dynamicqueue.repository.datastore.PlaylistEntity
import com.talviren.player.provider.persistent.repository.datastore.converter.BundleConverter
import com.talviren.player.provider.persistent.utils.SingletonHolder

/**
 * Version 3 must equal the end version of the last registered migration. With exportSchema false
 * no schema JSON is written, so the schema is checked only at runtime against these four entities.
 */
@Database(
    entities = [
        PlaylistEntity::class,
        OrderedItemUuidEntity::class,
        PlayableItemEntity::class,
        RecentItemUuidEntity::class
    ],
    version = 3,
    exportSchema = false
)
/**
 * The converters let Room store entity fields that SQLite cannot hold directly, such as the Bundle
 * extras and PlayableSource of PlayableItemEntity.
 */
@TypeConverters(BundleConverter::class, Converters::class)
abstract class PersistentDatabase : RoomDatabase() {

    abstract fun playlistDao(): PlaylistDao

    abstract fun dynamicQueueItemDao(): OrderedItemUuidDao

    abstract fun playableItemDao(): PlayableItemDao

    abstract fun recentItemUuidDao(): RecentItemUuidDao

    companion object : SingletonHolder<PersistentDatabase, Context>({
        /**
         * The application context is passed so the long-lived database holds no Activity, and it!!
         * throws NullPointerException if the factory receives a null Context. Added migrations
         * take precedence over fallbackToDestructiveMigration, so data is wiped only when no chain
         * of migrations reaches version 3.
         */
        Room.databaseBuilder(
            it!!.applicationContext,
            PersistentDatabase::class.java,
            PersistentDatabase.DATABASE_NAME
        ).fallbackToDestructiveMigration(
        ).addMigrations(
            PersistentDatabase.MIGRATION_VERSION_1_TO_2
        ).addMigrations(
            PersistentDatabase.MIGRATION_VERSION_2_TO_3
        )
            .build()
    }) {

        // Changing this name opens a new, empty database file instead of the existing one.
        private const val DATABASE_NAME = "player-provider-persistent-db"

        // Going from 1 to 2 discards every row in all four tables and rebuilds them. The DDL must
        // match what Room derives from the entities, or Room throws when it validates the schema
        // after migrating.
        val MIGRATION_VERSION_1_TO_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Recreate this table
                database.execSQL("DROP TABLE IF EXISTS playable_items")
                // Columns mirror PlayableItemEntity in name, type and nullability.
                // cast_release_time_sec is NOT NULL because the entity field is a non-null Long.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `playable_items` (" +
                        "`uuid` TEXT NOT NULL, " +
                        "`source` TEXT NOT NULL, " +
                        "`mediaId` TEXT NOT NULL, " +
                        "`browsing_path` TEXT, " +
                        "`browsing_order` INTEGER, " +
                        "`title` TEXT, " +
                        "`subtitle` TEXT, " +
                        "`description` TEXT, " +
                        "`art_uri` TEXT, " +
                        "`art_large_uri` TEXT, " +
                        "`live_data` TEXT, " +
                        "`notification_content_title` TEXT, " +
                        "`notification_content_text` TEXT, " +
                        "`notification_sub_text` TEXT, " +
                        "`notification_art_uri` TEXT, " +
                        "`cast_title` TEXT, " +
                        "`cast_subtitle` TEXT, " +
                        "`cast_artist` TEXT, " +
                        "`cast_release_time_sec` INTEGER NOT NULL, " +
                        "`cast_image_uri` TEXT, " +
                        "`extras` TEXT, " +
                        "PRIMARY KEY(`uuid`)" +
                        ")"
                )

                // Recreate this table
                database.execSQL("DROP TABLE IF EXISTS recent_item_uuid")
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `recent_item_uuid` (" +
                        "`uuid` TEXT NOT NULL, " +
                        "`update_time_ms` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`uuid`)" +
                        ")"
                )

                // Recreate this table
                database.execSQL("DROP TABLE IF EXISTS ordered_item_uuid")
                // The index column is quoted because INDEX is an SQL keyword, and without
                // backticks this statement fails to parse.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `ordered_item_uuid` (" +
                        "`uuid` TEXT NOT NULL, " +
                        "`playlist_id` INTEGER NOT NULL, " +
                        "`index` INTEGER NOT NULL, " +
                        "`persisted` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`uuid`)" +
                        ")"
                )

                // Recreate this table
                database.execSQL("DROP TABLE IF EXISTS playlist")
                // AUTOINCREMENT keeps SQLite from reusing the id of a deleted playlist.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `playlist` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`created_at` INTEGER NOT NULL" +
                        ")"
                )
            }
        }

        val MIGRATION_VERSION_2_TO_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given,
                // so existing playlists get persisted = 0. The title and subtitle columns added
                // next start as NULL.
                database.execSQL("ALTER TABLE playlist ADD COLUMN persisted INTEGER DEFAULT 0 NOT NULL")
                database.execSQL("ALTER TABLE playlist ADD COLUMN title TEXT")
                database.execSQL("ALTER TABLE playlist ADD COLUMN subtitle TEXT")
            }
        }
    }
}
