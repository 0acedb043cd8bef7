package app.usecase

import app.builder.ActionKind
import domain.PlayerQueueRepository

class QueueUpdater(
    private val queueRepository: PlayerQueueRepository,
) {
    suspend fun updateQueue(
        contentId: String,
        action: ActionKind,
    ): Result<Unit> = runCatching {
        when (action) {
            ActionKind.Add -> addToQueueIfMissing(contentId)
            ActionKind.Remove -> queueRepository.remove(contentId)
        }
    }

    private suspend fun addToQueueIfMissing(contentId: String) {
        // Reading the queue first keeps an add from duplicating an id already queued; removing has
        // no such check.
        if (!queueRepository.getQueue().contains(contentId)) {
            queueRepository.enqueue(contentId)
        }
    }
}
