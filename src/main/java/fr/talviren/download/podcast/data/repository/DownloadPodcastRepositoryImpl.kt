/*
 * Implements the repository by forwarding each call to the DAO. Every write also bumps a
 * process-wide counter held in a MutableStateFlow. The two flows map each counter value to a fresh
 * descending query on the IO dispatcher. Collectors therefore get the current list on subscribe
 * and again after writes. StateFlow conflates values, so rapid writes may give fewer emissions,
 * but each one still reads the latest data.
 */
package fr.talviren.download.podcast.data.repository

import fr.talviren.download.model.DownloadStatus
import fr.talviren.download.podcast.data.datasource.room.DownloadPodcastDao
import fr.talviren.download.podcast.data.datasource.room.DownloadPodcastEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class DownloadPodcastRepositoryImpl(
  private val downloadPodcastDao: DownloadPodcastDao
) : DownloadPodcastRepository {

  /**
   * changed() runs only after saveAll returns, so a DAO call that throws notifies no flow.
   */
  override fun insertOrUpdate(entities: Array<DownloadPodcastEntity>) =
    downloadPodcastDao.saveAll(*entities).also { changed() }

  override fun insertOrUpdate(entity: DownloadPodcastEntity) = insertOrUpdate(arrayOf(entity))

  override fun getAllAsc(vararg filterStatus: DownloadStatus): Array<DownloadPodcastEntity> =
    when {
      filterStatus.isEmpty() -> downloadPodcastDao.getAllAsc()
      else -> mutableListOf<DownloadPodcastEntity>()
        .apply {
          // Results are appended per status in argument order. For example, getAllAsc(DOWNLOADED,
          // READY) gives all DOWNLOADED rows, then all READY rows, so ordering holds only within
          // each group. A status passed twice adds its rows twice.
          filterStatus.forEach { addAll(downloadPodcastDao.getAllByStatusAsc(it).toList()) }
        }.toTypedArray()
    }

  override fun getAllDesc(vararg filterStatus: DownloadStatus): Array<DownloadPodcastEntity> =
    when {
      filterStatus.isEmpty() -> downloadPodcastDao.getAllDesc()
      else -> mutableListOf<DownloadPodcastEntity>()
        .apply {
          filterStatus.forEach { addAll(downloadPodcastDao.getAllByStatusDesc(it).toList()) }
        }.toTypedArray()
    }

  override fun getAllDownloadedCount(): Int =
    downloadPodcastDao.getAllByStatusCount(DownloadStatus.DOWNLOADED)

  override fun getById(id: String): DownloadPodcastEntity? = downloadPodcastDao.getById(id)

  override fun getByIds(ids: Array<String>): Array<DownloadPodcastEntity> =
    downloadPodcastDao.getByIds(ids)

  override fun deleteAll() = downloadPodcastDao.deleteAll().also { changed() }

  override fun deleteById(id: String) = downloadPodcastDao.deleteById(id).also { changed() }

  override fun deleteByIds(ids: Array<String>) = downloadPodcastDao.deleteByIds(ids).also { changed() }

  override fun getAllFlow(): Flow<List<DownloadPodcastEntity>> =
    writes.map { getAllDesc().toList() }.flowOn(Dispatchers.IO)

  override fun getActiveFlow(): Flow<List<DownloadPodcastEntity>> =
    writes.map { getAllDesc(DownloadStatus.DOWNLOADING).toList() }.flowOn(Dispatchers.IO)

  private fun changed() {
    // Any new value makes the StateFlow emit, which reruns the query in every collected flow.
    writes.value = writes.value + 1
  }

  private companion object {
    // Counts the writes of every instance (they share one database file), so flows re-query
    val writes = MutableStateFlow(0L)
  }
}
