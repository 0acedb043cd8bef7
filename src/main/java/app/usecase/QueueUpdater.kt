/*
 * Adds or removes a content id in the queue, and wraps any failure in the returned Result.
 */
package app.usecase

import app.builder.ActionKind
import app.repository.QueueRepository

class QueueUpdater(
    private val queueRepository: QueueRepository,
) {
    suspend fun updateQueue(
        contentId: String,
        action: ActionKind,
    ): Result<Unit> = runCatching {
        when (action) {
            ActionKind.Add -> addToQueueIfMissing(contentId)
            ActionKind.Remove -> queueRepository.removeFromQueue(contentId)
        }
    }

    private suspend fun addToQueueIfMissing(contentId: String) {
        // Reads the whole queue first so that an id already present is not added twice.
        if (!queueRepository.getQueue().contains(contentId)) {
            queueRepository.addToQueue(contentId)
        }
    }
}
