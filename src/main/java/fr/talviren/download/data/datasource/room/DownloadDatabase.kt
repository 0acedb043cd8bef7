/*
 * A Room database at schema version 2 that holds the download table and exposes its DAO. Its
 * single migration, from version 1 to 2, rebuilds the table to add a nullable artPath column.
 */
package fr.talviren.download.data.datasource.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(entities = [DownloadEntity::class], version = 2, exportSchema = true)
abstract class DownloadDatabase : RoomDatabase() {
    abstract fun downloadDao(): DownloadDao

    companion object {
        /**
         * Builds a new table, copies every row into it, drops the old table and renames the new
         * one. Copied rows get NULL for artPath because that column is not in the insert list. The
         * column definitions must match what Room expects for DownloadEntity at version 2, or
         * Room's schema check fails when the database opens.
         */
        private val migration1To2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create the new table and add the artPath column
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS download_new " +
                            "(`id` TEXT NOT NULL, " +
                            "`url` TEXT NOT NULL, " +
                            "`label` TEXT NOT NULL, " +
                            "`status` INTEGER NOT NULL, " +
                            "`downloadedBytes` INTEGER NOT NULL, " +
                            "`totalBytes` INTEGER NOT NULL, " +
                            "`fetchDownloadId` INTEGER NOT NULL, " +
                            "`filePath` TEXT, " +
                            "`artPath` TEXT, " +
                            "`creationTime` INTEGER NOT NULL, " +
                            "`downloadedTime` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`))"
                )
                // Copy the data to the new table
                database.execSQL(
                    "INSERT INTO download_new " +
                            "(id, url, label, status, downloadedBytes, totalBytes, fetchDownloadId, filePath, creationTime, downloadedTime) " +
                            "SELECT id, url, label, status, downloadedBytes, totalBytes, fetchDownloadId, filePath, creationTime, downloadedTime " +
                            "FROM download"
                )
                // Delete the old table, rename the new to the old
                database.execSQL("DROP TABLE download")
                database.execSQL("ALTER TABLE download_new RENAME TO download")
            }

        }
        /**
         * This is the public handle passed to the database builder. Any later version bump needs
         * its own migration alongside this one.
         */
        val migration: Migration = migration1To2
    }
}
