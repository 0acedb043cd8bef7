/*
 * Stores download records in a plain SQLite table shaped for DownloadEntity and keyed by a text
 * id. All list reads share query and toEntity, which map rows by column name, and saveAll writes a
 * batch as upserts in one transaction. Multi-id methods build one placeholder per id, so ids are
 * bound as arguments and never spliced into SQL.
 */
package fr.talviren.download.data.datasource.room

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * [DownloadDao] over the "downloadsdb" file with the table Room would create for [DownloadEntity]
 * (Room's annotation processor does not run in this build).
 */
internal class DownloadSQLiteDAO(context: Context) :
    SQLiteOpenHelper(context, "downloadsdb", null, 2), DownloadDao {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `download` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, " +
                "`label` TEXT NOT NULL, `status` INTEGER NOT NULL, `downloadedBytes` INTEGER NOT NULL, " +
                "`totalBytes` INTEGER NOT NULL, `fetchDownloadId` INTEGER NOT NULL, `filePath` TEXT, " +
                "`artPath` TEXT, `creationTime` INTEGER NOT NULL, `downloadedTime` INTEGER NOT NULL, " +
                "PRIMARY KEY(`id`))"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /**
     * With no arguments, null is passed as the bind array.
     */
    override fun getAll(): Array<DownloadEntity> = query("SELECT * FROM download", null)

    override fun getAllByStatus(status: Int): Array<DownloadEntity> =
        query("SELECT * FROM download WHERE status = ?", arrayOf(status.toString()))

    /**
     * COUNT always yields one row; the 0 fallback covers a cursor with none.
     */
    override fun getAllByStatusCount(status: Int): Int =
        readableDatabase.rawQuery("SELECT COUNT(id) FROM download WHERE status = ?", arrayOf(status.toString()))
            .use { if (it.moveToFirst()) it.getInt(0) else 0 }

    override fun saveAll(entities: Array<DownloadEntity>) {
        val db = writableDatabase
        // If any insert throws, the transaction is never marked successful and endTransaction
        // rolls back every row of the batch.
        db.beginTransaction()
        try {
            for (entity in entities) {
                val values = ContentValues().apply {
                    put("id", entity.id)
                    put("url", entity.url)
                    put("label", entity.label)
                    put("status", entity.status)
                    put("downloadedBytes", entity.downloadedBytes)
                    put("totalBytes", entity.totalBytes)
                    put("fetchDownloadId", entity.fetchDownloadId)
                    put("filePath", entity.filePath)
                    put("artPath", entity.artPath)
                    put("creationTime", entity.creationTime)
                    put("downloadedTime", entity.downloadedTime)
                }
                // CONFLICT_REPLACE makes the insert an upsert: a row with the same id is removed
                // and the new one written.
                db.insertWithOnConflict("download", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Returns the first match or null; id is the primary key, so there is at most one.
     */
    override fun getById(id: String): DownloadEntity? =
        query("SELECT * FROM download WHERE id = ?", arrayOf(id)).firstOrNull()

    /**
     * For ids ["a", "b"] the clause becomes "id IN (?,?)", and the two values are bound in order.
     */
    override fun getByIds(ids: Array<String>): Array<DownloadEntity> =
        query("SELECT * FROM download WHERE id IN (${placeholders(ids)})", ids)

    /**
     * fetchDownloadId is not a key, so if several rows match, only the first one SQLite returns is
     * used.
     */
    override fun getByFetchDownloadId(fetchDownloadId: Int): DownloadEntity? =
        query("SELECT * FROM download WHERE fetchDownloadId = ?", arrayOf(fetchDownloadId.toString())).firstOrNull()

    override fun deleteAll() {
        writableDatabase.delete("download", null, null)
    }

    override fun deleteById(id: String) {
        writableDatabase.delete("download", "id = ?", arrayOf(id))
    }

    override fun deleteByIds(ids: Array<String>) {
        writableDatabase.delete("download", "id IN (${placeholders(ids)})", ids)
    }

    /**
     * Yields one "?" per id separated by commas, for example "?,?,?" for three ids.
     */
    private fun placeholders(ids: Array<String>) = ids.joinToString(",") { "?" }

    /**
     * Pulls rows until moveToNext fails, ending generateSequence at its first null; use closes the
     * cursor even when mapping throws.
     */
    private fun query(sql: String, args: Array<String>?): Array<DownloadEntity> =
        readableDatabase.rawQuery(sql, args).use { cursor ->
            generateSequence { if (cursor.moveToNext()) toEntity(cursor) else null }.toList().toTypedArray()
        }

    private fun toEntity(cursor: Cursor): DownloadEntity {
        // Returns null for SQL NULL, which only the nullable filePath and artPath columns may
        // hold; the NOT NULL text columns are asserted with !!.
        fun string(column: String) = cursor.getColumnIndexOrThrow(column).let { if (cursor.isNull(it)) null else cursor.getString(it) }
        fun long(column: String) = cursor.getLong(cursor.getColumnIndexOrThrow(column))
        return DownloadEntity(
            id = string("id")!!,
            url = string("url")!!,
            label = string("label")!!,
            status = long("status").toInt(),
            downloadedBytes = long("downloadedBytes"),
            totalBytes = long("totalBytes"),
            fetchDownloadId = long("fetchDownloadId").toInt(),
            filePath = string("filePath"),
            artPath = string("artPath"),
            creationTime = long("creationTime"),
            downloadedTime = long("downloadedTime")
        )
    }
}
