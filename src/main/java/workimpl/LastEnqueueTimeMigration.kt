package workimpl

import migration.MigrationSpec
import sqlite.SqlDatabase

/**
 * Overwrite `last_enqueue_time` from `0` to `-1`.
 */
internal class LastEnqueueTimeMigration : MigrationSpec {
    /**
     * Runs after migrating; only rows holding exactly 0 change, so rerunning changes nothing more.
     */
    override fun afterMigrate(db: SqlDatabase) {
        db.execSql("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0")
    }
}
