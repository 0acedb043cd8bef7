/*
 * Removes a queue entry, re-inserts it at the index that contentId had in the fetched queue, then
 * has the renderer move the item. Any throw skips the later steps and returns Result.failure.
 */
package app.playback

import domain.ContentRenderer
import domain.PlayerQueueRepository

public class RemoveFromQueueUseCase(
    private val queueRepository: PlayerQueueRepository,
    private val renderer: ContentRenderer,
) {
    public suspend fun removeFromQueue(queueId: String, contentId: String): Result<Unit> =
        runCatching {
            val queueIds = queueRepository.getQueue()
            // indexOf yields -1 when contentId is absent, and that value goes to insertAt.
            val indexToRemove = queueIds.indexOf(contentId)
            // Removal must run before re-insertion, and both before the player move.
            queueRepository.remove(queueId)
            queueRepository.insertAt(queueId, indexToRemove)
            renderer.moveMediaItem(queueId, contentId)
        }
}
