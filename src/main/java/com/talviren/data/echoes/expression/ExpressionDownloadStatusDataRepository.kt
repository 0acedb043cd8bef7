/*
 * Maps download records from DownloadDataSource to expression download statuses, either for one id
 * or as a stream of updates. Single lookups run on the io dispatcher and go through
 * DownloadStatusMapper. The stream removes duplicate ids from each emitted list, then hands the
 * list to foldListUpdates. Added and changed records share createDownloadUpdate, and removed
 * records are reported as Idle.
 */
package com.talviren.data.echoes.expression

import com.talviren.data.echoes.download.DownloadDataPodcastEntity
import com.talviren.data.echoes.download.DownloadDataSource
import com.talviren.data.utils.foldListUpdates
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.domain.concept.ConceptModel.ExpressionEntity.DownloadStatus
import com.talviren.domain.expression.ExpressionUpdate
import com.talviren.domain.expression.ExpressionDownloadStatusRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class ExpressionDownloadStatusDataRepository @Inject constructor(
    private val downloader: DownloadDataSource,
    private val mapper: DownloadStatusMapper,
    private val dispatchers: CoroutineDispatcherProvider,
) : ExpressionDownloadStatusRepository {

    /**
     * Returns null when the data source has no download for the id; otherwise returns the status
     * the mapper derives from that record.
     */
    override suspend fun getDownloadStatus(id: String): DownloadStatus? {
        return withContext(dispatchers.io) {
            downloader.getDownloadById(id)?.let {
                mapper.map(it)
            }
        }
    }

    override fun getDownloadStatusUpdates(): Flow<List<ExpressionUpdate.Download>> {
        // Get download flows and drop duplications
        val detailsUpdates = downloader.getDownloadsFlow()
            .map { downloads -> downloads.distinctBy { it.id } }

        // distinctBy keeps the first record for each id, so a list with two entries for id "a"
        // yields one update, taken from the first entry. A removed id is not dropped but sent as
        // an Idle update, so consumers see its status reset.
        return detailsUpdates.foldListUpdates(
            getItemId = { it.id },
            onAddedTransform = { createDownloadUpdate(it) },
            onChangedTransform = { createDownloadUpdate(it) },
            onRemovedTransform = { ExpressionUpdate.Download(it.id, DownloadStatus.Idle) },
        )
    }

    /**
     * Used by both the added and changed paths, so a new download and a changed one carry the same
     * mapped status.
     */
    private fun createDownloadUpdate(download: DownloadDataPodcastEntity) =
        ExpressionUpdate.Download(
            id = download.id,
            status = mapper.map(download),
        )
}
