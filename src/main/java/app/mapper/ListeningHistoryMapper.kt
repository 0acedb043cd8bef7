package app.mapper

import app.builder.ContentUpdate
import app.builder.listening
import app.history.ListeningHistory
import app.layout5.ContentUpdateBuilder
import kotlinx.datetime.Instant
import zenreto.models.ListeningHistoryItem
import kotlin.time.Duration.Companion.seconds

class ListeningHistoryMapper {

    /**
     * Unsupported history items map to null so callers can drop them.
     */
    fun mapListeningHistoryItem(listeningHistoryItemResponse: ListeningHistoryItem): ContentUpdate? = when (listeningHistoryItemResponse) {
        is ListeningHistoryItem.Update -> mapUpdate(listeningHistoryItemResponse)
        is ListeningHistoryItem.Delete -> mapDelete(listeningHistoryItemResponse)
        is ListeningHistoryItem.Unsupported -> null
    }

    fun mapListeningHistory(listeningHistory: ListeningHistory): ContentUpdate.Listening = listening { fillListeningHistory(listeningHistory, this) }
        .build()

    private fun fillListeningHistory(listeningHistory: ListeningHistory, builder: ContentUpdateBuilder) {
        builder.itemId(listeningHistory.itemId())
        // The stored timestamp is epoch milliseconds, e.g. 1000 becomes one second after the
        // epoch.
        builder.timestamp(Instant.fromEpochMilliseconds(listeningHistory.timestamp()))
        // Duration is stored in whole seconds.
        builder.duration(listeningHistory.durationSeconds().seconds)
    }
}
