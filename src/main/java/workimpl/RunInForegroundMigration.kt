package workimpl

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds the `run_in_foreground` column to the workspec table.
 */
object RunInForegroundMigration : Migration(8, 9) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // DEFAULT 0 lets existing rows meet NOT NULL, so they all start at 0.
        db.execSQL("ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0")
    }
}
