/*
 * Stores podcast downloads in a plain SQLite table shaped for DownloadPodcastEntity. Lists come
 * newest or oldest first by downloadedTime, optionally filtered by status, and every read goes
 * through query and toEntity. The status is stored as its enum name, so saveAll and toEntity must
 * agree on DownloadStatus names, and a renamed constant breaks reading older rows.
 */
package fr.talviren.download.podcast.data.datasource.room

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import fr.talviren.download.model.DownloadStatus

/**
 * [DownloadPodcastDao] over the "downloadPodcastsDB" file with the table Room would create for
 * [DownloadPodcastEntity] (Room's annotation processor does not run in this build).
 */
internal class DownloadPodcastSQLiteDAO(context: Context) :
    SQLiteOpenHelper(context, "downloadPodcastsDB", null, 2), DownloadPodcastDao {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS download_podcast (`id` TEXT NOT NULL, `diffusionTitle` TEXT, " +
                "`diffusionDate` INTEGER, `diffusionDescription` TEXT, `showId` TEXT NOT NULL, `showTitle` TEXT, " +
                "`showArtId` TEXT, `showArtPath` TEXT, `manifestationUrl` TEXT NOT NULL, " +
                "`manifestationDuration` INTEGER NOT NULL, `refStationName` TEXT, `status` TEXT NOT NULL, " +
                "`downloadedBytes` INTEGER NOT NULL, `totalBytes` INTEGER NOT NULL, `creationTime` INTEGER NOT NULL, " +
                "`downloadedTime` INTEGER NOT NULL, `filePath` TEXT, PRIMARY KEY(`id`))"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /**
     * Rows that share a downloadedTime come in no set order here, unlike the status-filtered
     * variant.
     */
    override fun getAllDesc() = query("SELECT * FROM download_podcast ORDER BY downloadedTime DESC")

    /**
     * Ties on downloadedTime are broken by creationTime, newest first.
     */
    override fun getAllByStatusDesc(status: DownloadStatus) = query(
        "SELECT * FROM download_podcast WHERE status = ? ORDER BY downloadedTime DESC, creationTime DESC",
        status.name
    )

    override fun getAllAsc() = query("SELECT * FROM download_podcast ORDER BY downloadedTime ASC")

    /**
     * The same filter oldest first, with ties broken by creationTime ascending.
     */
    override fun getAllByStatusAsc(status: DownloadStatus) = query(
        "SELECT * FROM download_podcast WHERE status = ? ORDER BY downloadedTime ASC, creationTime ASC",
        status.name
    )

    /**
     * One "?" per id, and ids are spread into the vararg of query so each is bound as an argument;
     * for two ids the clause is "id IN (?,?)".
     */
    override fun getByIds(ids: Array<String>) =
        query("SELECT * FROM download_podcast WHERE id IN (${ids.joinToString(",") { "?" }})", *ids)

    /**
     * Returns the row for the primary key id, or null when none matches.
     */
    override fun getById(id: String) = query("SELECT * FROM download_podcast WHERE id = ?", id).firstOrNull()

    /**
     * COUNT always yields one row; 0 is only a fallback for an empty cursor.
     */
    override fun getAllByStatusCount(status: DownloadStatus): Int =
        readableDatabase.rawQuery("SELECT COUNT(id) FROM download_podcast WHERE status = ?", arrayOf(status.name))
            .use { if (it.moveToFirst()) it.getInt(0) else 0 }

    override fun saveAll(vararg podcastEntities: DownloadPodcastEntity) {
        val db = writableDatabase
        // The batch is all-or-nothing: without setTransactionSuccessful, endTransaction in finally
        // rolls back every insert.
        db.beginTransaction()
        try {
            for (entity in podcastEntities) {
                val values = ContentValues().apply {
                    put("id", entity.id)
                    put("diffusionTitle", entity.diffusionTitle)
                    put("diffusionDate", entity.diffusionDate)
                    put("diffusionDescription", entity.diffusionDescription)
                    put("showId", entity.showId)
                    put("showTitle", entity.showTitle)
                    put("showArtId", entity.showArtId)
                    put("showArtPath", entity.showArtPath)
                    put("manifestationUrl", entity.manifestationUrl)
                    put("manifestationDuration", entity.manifestationDuration)
                    put("refStationName", entity.refStationName)
                    // Saved as the enum name in a TEXT column, for example DOWNLOADED.
                    put("status", entity.status.name)
                    put("downloadedBytes", entity.downloadedBytes)
                    put("totalBytes", entity.totalBytes)
                    put("creationTime", entity.creationTime)
                    put("downloadedTime", entity.downloadedTime)
                    put("filePath", entity.filePath)
                }
                // Upsert by id: CONFLICT_REPLACE swaps an existing row with the same id for this
                // one.
                db.insertWithOnConflict("download_podcast", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun deleteById(id: String) {
        writableDatabase.delete("download_podcast", "id = ?", arrayOf(id))
    }

    override fun deleteByIds(ids: Array<String>) {
        // ids double as the bind arguments, one for each placeholder.
        writableDatabase.delete("download_podcast", "id IN (${ids.joinToString(",") { "?" }})", ids)
    }

    override fun deleteAll() {
        writableDatabase.delete("download_podcast", null, null)
    }

    /**
     * With no args an empty array is bound; rows are read until moveToNext fails, and use closes
     * the cursor even when mapping throws.
     */
    private fun query(sql: String, vararg args: String): Array<DownloadPodcastEntity> =
        readableDatabase.rawQuery(sql, args).use { cursor ->
            generateSequence { if (cursor.moveToNext()) toEntity(cursor) else null }.toList().toTypedArray()
        }

    private fun toEntity(cursor: Cursor): DownloadPodcastEntity {
        // Both helpers return null for SQL NULL, so nullable columns such as diffusionDate stay
        // null, while NOT NULL columns are asserted with !!; DownloadStatus.valueOf throws
        // IllegalArgumentException for a stored name that matches no constant.
        fun string(column: String) = cursor.getColumnIndexOrThrow(column).let { if (cursor.isNull(it)) null else cursor.getString(it) }
        fun long(column: String) = cursor.getColumnIndexOrThrow(column).let { if (cursor.isNull(it)) null else cursor.getLong(it) }
        return DownloadPodcastEntity(
            id = string("id")!!,
            diffusionTitle = string("diffusionTitle"),
            diffusionDate = long("diffusionDate"),
            diffusionDescription = string("diffusionDescription"),
            showId = string("showId")!!,
            showTitle = string("showTitle"),
            showArtId = string("showArtId"),
            showArtPath = string("showArtPath"),
            manifestationUrl = string("manifestationUrl")!!,
            manifestationDuration = long("manifestationDuration")!!.toInt(),
            refStationName = string("refStationName"),
            status = DownloadStatus.valueOf(string("status")!!),
            downloadedBytes = long("downloadedBytes")!!,
            totalBytes = long("totalBytes")!!,
            creationTime = long("creationTime")!!,
            downloadedTime = long("downloadedTime")!!,
            filePath = string("filePath")
        )
    }
}
