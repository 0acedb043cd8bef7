/*
 * Turns a progress update back into a ListeningPayload. Time goes out as epoch milliseconds, and
 * progress is truncated to whole seconds, so 90.7s is sent as 90.
 */
package app.mapper

import app.builder.ContentUpdate
import zenreto.models.ListeningPayload

class ListeningResponseMapper() {

    fun toListeningResponse(listening: ContentUpdate.ProgressUpdate): ListeningPayload {
        return ListeningPayload(
            actionDate = listening.updateTime.toEpochMilliseconds(),
            expressionUuid = listening.contentId,
            positionCurseur = listening.progress.inWholeSeconds
        )
    }

}
