/*
 * Runs as a Room auto-migration callback after Room has applied the generated schema changes, so
 * the update works on the already migrated WorkSpec table.
 */
package workimpl

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Overwrite `last_enqueue_time` from `0` to `-1`.
 */
internal class LastEnqueueTimeMigration : AutoMigrationSpec {
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        db.execSQL("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0")
    }
}
