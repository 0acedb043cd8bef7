package workimpl

import migration.VersionMigration
import sqlite.SqlDatabase

/**
 * Adds the `run_in_foreground` column to the workspec table.
 */
object RunInForegroundMigration : VersionMigration(8, 9) {
    override fun migrate(db: SqlDatabase) {
        // DEFAULT 0 lets existing rows meet NOT NULL, so they all start at 0.
        db.execSql("ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0")
    }
}
