/*
 * Turns listening-history data into ContentUpdate values. Server items are routed by variant to
 * ListeningMapper, while a stored ListeningHistory becomes a ProgressUpdate through the
 * content-update builder.
 */
package app.mapper

import app.builder.ContentUpdate
import app.builder.buildContentUpdate as listening
import history.ListeningHistory
import app.layout5.ContentUpdateBuilder
import kotlinx.datetime.Instant
import zenreto.models.ListeningHistoryItemResponse as ListeningHistoryItem
import app.mapper.ListeningMapper.mapDelete
import app.mapper.ListeningMapper.mapUpdate
import kotlin.time.Duration.Companion.seconds

class ListeningHistoryMapper {

    /**
     * The when has no else branch, so these three variants cover every case; Unsupported yields
     * null, and callers must skip it.
     */
    fun mapListeningHistoryItem(listeningHistoryItemResponse: ListeningHistoryItem): ContentUpdate? = when (listeningHistoryItemResponse) {
        is ListeningHistoryItem.Update -> mapUpdate(listeningHistoryItemResponse)
        is ListeningHistoryItem.Delete -> mapDelete(listeningHistoryItemResponse)
        is ListeningHistoryItem.Unsupported -> null
    }

    fun mapListeningHistory(listeningHistory: ListeningHistory): ContentUpdate.ProgressUpdate = listening { fillListeningHistory(listeningHistory, this) }
        .build()

    private fun fillListeningHistory(listeningHistory: ListeningHistory, builder: ContentUpdateBuilder) {
        builder.setContentId(listeningHistory.contentId)
        // The stored time is in epoch milliseconds, so 1500 becomes 1.5 seconds after the epoch.
        builder.setUpdateTime(Instant.fromEpochMilliseconds(listeningHistory.updateTimeEpochMs))
        // Progress is stored in whole seconds; 125 becomes 2m5s.
        builder.setDuration(listeningHistory.progressInSec.seconds)
    }
}
