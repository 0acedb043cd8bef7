/*
 * Turns successive snapshots of the stored downloads into one change event per id. Each snapshot's
 * set of downloaded ids is compared with the set from the one before.
 */
package gg

import com.talviren.domain.download.DownloadRepository
import com.talviren.domain.download.model.DownloadPodcastEntity.DownloadPodcastStatus
import eg.ExpressionDetails
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The expressions' download changes, read from the stored downloads: an expression whose download
 * has finished gives Created, one whose finished download is gone gives Deleted. The first list is
 * compared with no downloads, so every finished download is reported once on collection.
 */
class ExpressionUpdatesUseCase @Inject constructor(
    private val downloadRepository: DownloadRepository,
) {
    operator fun invoke(): Flow<ExpressionDetails> = flow {
        // This set is local to each collection, so every collector keeps its own copy and gets its
        // own events.
        var downloaded = emptySet<String>()
        downloadRepository.getAllAsFlow().collect { downloads ->
            val ids = downloads.filter { it?.status == DownloadPodcastStatus.DOWNLOADED }.mapNotNull { it?.id }.toSet()
            (ids - downloaded).forEach { emit(ExpressionDetails.Update(it, ExpressionDetails.Change.Created)) }
            (downloaded - ids).forEach { emit(ExpressionDetails.Update(it, ExpressionDetails.Change.Deleted)) }
            // Replaced only after both kinds of event are emitted, so the next snapshot is
            // compared with this one.
            downloaded = ids
        }
    }
}
