package fr.talviren.download.podcast.data.datasource.room

import android.content.Context
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import fr.talviren.download.model.DownloadStatus

/**
 * Download Room data access object
 */
@Dao
interface DownloadPodcastDao {

    /**
     * Get all the downloads sorted by downloadedTime descending
     */
    @Query("SELECT * FROM download_podcast ORDER BY downloadedTime DESC")
    fun getAllDesc(): Array<DownloadPodcastEntity>

    /**
     * Get the downloads with specific status from the table
     */
    @Query("SELECT * FROM download_podcast WHERE status = :status ORDER BY downloadedTime DESC, creationTime DESC")
    fun getAllByStatusDesc(status: DownloadStatus): Array<DownloadPodcastEntity>

    /**
     * Get the DownloadEntities sorted by downloadedTime ascending
     */
    @Query("SELECT * FROM download_podcast ORDER BY downloadedTime ASC")
    fun getAllAsc(): Array<DownloadPodcastEntity>

    /**
     * Get the downloads with specific status sorted by downloadedTime
     */
    @Query("SELECT * FROM download_podcast WHERE status = :status ORDER BY downloadedTime ASC, creationTime ASC")
    fun getAllByStatusAsc(status: DownloadStatus): Array<DownloadPodcastEntity>

    /**
     * An empty ids array gives an empty IN list and returns no rows.
     */
    @Query("SELECT * FROM download_podcast WHERE id IN (:ids)")
    fun getByIds(ids: Array<String>): Array<DownloadPodcastEntity>

    /**
     * Returns null when no row has this id, since id is the primary key.
     */
    @Query("SELECT * FROM download_podcast WHERE id = :id")
    fun getById(id: String): DownloadPodcastEntity?

    @Query("SELECT COUNT(id) FROM download_podcast WHERE status = :status")
    fun getAllByStatusCount(status: DownloadStatus): Int

    /**
     * Insert downloads in the database. If a download already exists, replace it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(vararg podcastEntities: DownloadPodcastEntity)

    /**
     * Delete the download with the given id
     */
    @Query("DELETE FROM download_podcast WHERE id = :id")
    fun deleteById(id: String)

    /**
     * An empty ids array deletes nothing. Very large arrays may exceed SQLite's bound-parameter
     * limit.
     */
    @Query("DELETE FROM download_podcast WHERE id IN (:ids)")
    fun deleteByIds(ids: Array<String>)

    /**
     * Delete all the downloads from the table
     */
    @Query("DELETE FROM download_podcast")
    fun deleteAll()

    /**
     * Each build() opens a new database handle, so callers should reuse the returned DAO.
     */
    class Builder(private val context: Context) {
        fun build(): DownloadPodcastDao = DownloadPodcastSQLiteDAO(context)
    }
}
