/*
 * Room queries on the download table, keyed by the string id. Rows can be looked up by id, by
 * status or by fetchDownloadId. They can be saved in bulk with overwrite, or deleted singly, by
 * list or all at once.
 */
package fr.talviren.download.data.datasource.room

import android.content.Context
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DownloadDao {

    @Query("SELECT * FROM download")
    fun getAll(): Array<DownloadEntity>

    @Query("SELECT * FROM download WHERE status = :status")
    fun getAllByStatus(status: Int): Array<DownloadEntity>

    /**
     * Returns 0 when no row has that status.
     */
    @Query("SELECT COUNT(id) FROM download WHERE status = :status")
    fun getAllByStatusCount(status: Int): Int

    /**
     * REPLACE makes a save with an existing id overwrite that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(entities: Array<DownloadEntity>)

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM download WHERE id = :id")
    fun getById(id: String): DownloadEntity?

    @Query("SELECT * FROM download WHERE id IN (:ids)")
    fun getByIds(ids: Array<String>): Array<DownloadEntity>

    /**
     * Returns null when no row carries this fetchDownloadId.
     */
    @Query("SELECT * FROM download WHERE fetchDownloadId = :fetchDownloadId")
    fun getByFetchDownloadId(fetchDownloadId: Int): DownloadEntity?

    @Query("DELETE FROM download")
    fun deleteAll()

    @Query("DELETE FROM download WHERE id = :id")
    fun deleteById(id: String)

    /**
     * Ids with no matching row are ignored, and an empty array deletes nothing.
     */
    @Query("DELETE FROM download WHERE id IN (:ids)")
    fun deleteByIds(ids: Array<String>)

    class Builder(private val context: Context) {

        // Opens a new database handle on "downloadsdb" each call; callers should keep one.
        fun build(): DownloadDao = DownloadSQLiteDAO(context)
    }
}
