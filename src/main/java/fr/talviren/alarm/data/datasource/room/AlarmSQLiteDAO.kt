/*
 * Stores alarms in a plain SQLite table shaped for AlarmEntity. saveAll writes a batch as upserts
 * inside one transaction, reads map each cursor row back through toEntity, and days pass through
 * Converters both ways, so saving, reading and the table created in onCreate must stay in step.
 */
package fr.talviren.alarm.data.datasource.room

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * [AlarmDAO] over the "alarmsdb" file with the table Room would create for [AlarmEntity]
 * (Room's annotation processor does not run in this build).
 */
internal class AlarmSQLiteDAO(context: Context) :
    SQLiteOpenHelper(context, "alarmsdb", null, 1), AlarmDAO {

    private val converters = Converters()

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `alarm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "`days` TEXT NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, " +
                "`volume` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `snoozeAtMillis` INTEGER NOT NULL, " +
                "`customValue` TEXT NOT NULL, `theme` TEXT NOT NULL, `snoozeTimeInMillis` INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    override fun saveAll(vararg entities: AlarmEntity) {
        val db = writableDatabase
        // Every row is written in one transaction: if any insert throws, setTransactionSuccessful
        // is skipped and endTransaction in finally rolls back the whole batch.
        db.beginTransaction()
        try {
            for (entity in entities) {
                val values = ContentValues().apply {
                    // A null id is left out so AUTOINCREMENT assigns a new one; a known id makes
                    // CONFLICT_REPLACE overwrite that row, so saveAll serves both insert and
                    // update.
                    entity.id?.let { put("id", it) }
                    put("days", converters.fromArrayList(entity.days))
                    put("hour", entity.hour)
                    put("minute", entity.minute)
                    put("volume", entity.volume)
                    // The Boolean is stored as an INTEGER 1 or 0, which toEntity reads back with
                    // any non-zero value meaning true.
                    put("enable", entity.enable)
                    put("snoozeAtMillis", entity.snoozeAtMillis)
                    put("customValue", entity.customValue)
                    put("theme", entity.theme)
                    put("snoozeTimeInMillis", entity.snoozeTimeInMillis)
                }
                db.insertWithOnConflict("alarm", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Reads rows until moveToNext fails, which ends generateSequence at its first null; use closes
     * the cursor even if mapping throws.
     */
    override fun findAll(): Array<AlarmEntity> =
        readableDatabase.rawQuery("SELECT * FROM alarm", null).use { cursor ->
            generateSequence { if (cursor.moveToNext()) toEntity(cursor) else null }.toList().toTypedArray()
        }

    /**
     * The id is bound as text; when no row matches, moveToFirst fails and the result is null.
     */
    override fun findById(id: Long): AlarmEntity? =
        readableDatabase.rawQuery("SELECT * FROM alarm WHERE id = ?", arrayOf(id.toString())).use { cursor ->
            if (cursor.moveToFirst()) toEntity(cursor) else null
        }

    override fun deleteAll() {
        writableDatabase.delete("alarm", null, null)
    }

    override fun deleteById(alarmId: Long) {
        writableDatabase.delete("alarm", "id = ?", arrayOf(alarmId.toString()))
    }

    /**
     * Columns are looked up by name, so their order in the table does not matter, but a renamed
     * column makes getColumnIndexOrThrow throw.
     */
    private fun toEntity(cursor: Cursor) = AlarmEntity(
        id = cursor.getLong(cursor.getColumnIndexOrThrow("id")),
        days = converters.fromString(cursor.getString(cursor.getColumnIndexOrThrow("days"))),
        hour = cursor.getInt(cursor.getColumnIndexOrThrow("hour")),
        minute = cursor.getInt(cursor.getColumnIndexOrThrow("minute")),
        volume = cursor.getInt(cursor.getColumnIndexOrThrow("volume")),
        enable = cursor.getInt(cursor.getColumnIndexOrThrow("enable")) != 0,
        snoozeAtMillis = cursor.getLong(cursor.getColumnIndexOrThrow("snoozeAtMillis")),
        customValue = cursor.getString(cursor.getColumnIndexOrThrow("customValue")),
        theme = cursor.getString(cursor.getColumnIndexOrThrow("theme")),
        snoozeTimeInMillis = cursor.getLong(cursor.getColumnIndexOrThrow("snoozeTimeInMillis"))
    )
}
