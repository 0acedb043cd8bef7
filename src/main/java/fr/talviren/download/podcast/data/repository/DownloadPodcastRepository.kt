/*
 * Declares the storage contract for podcast download records, plus a factory that builds the
 * DAO-backed implementation from a Context. Reads and writes are plain synchronous calls that
 * return arrays or nothing. The two Flow methods re-emit after writes made through any instance.
 */
package fr.talviren.download.podcast.data.repository

import android.content.Context
import fr.talviren.download.model.DownloadStatus
import fr.talviren.download.podcast.data.datasource.room.DownloadPodcastDao
import fr.talviren.download.podcast.data.datasource.room.DownloadPodcastEntity
import kotlinx.coroutines.flow.Flow

interface DownloadPodcastRepository {

  companion object {
    /**
     * Each call builds a new DAO and a new implementation. Flows from one instance still see
     * writes made through another, because the write counter lives in the implementation's
     * companion object.
     */
    fun newInstance(context: Context): DownloadPodcastRepository =
      DownloadPodcastRepositoryImpl(
        DownloadPodcastDao.Builder(context).build()
      )
  }

  fun insertOrUpdate(entities: Array<DownloadPodcastEntity>)

  fun insertOrUpdate(entity: DownloadPodcastEntity)

  fun getAllAsc(vararg filterStatus: DownloadStatus): Array<DownloadPodcastEntity>

  fun getAllDesc(vararg filterStatus: DownloadStatus): Array<DownloadPodcastEntity>

  fun getAllDownloadedCount(): Int

  fun getById(id: String): DownloadPodcastEntity?

  fun getByIds(ids: Array<String>): Array<DownloadPodcastEntity>

  fun deleteAll()

  fun deleteById(id: String)

  fun deleteByIds(ids: Array<String>)

  /**
   * All entries, newest download first, emitted again after every write.
   */
  fun getAllFlow(): Flow<List<DownloadPodcastEntity>>

  /**
   * Entries being downloaded, emitted again after every write.
   */
  fun getActiveFlow(): Flow<List<DownloadPodcastEntity>>
}
