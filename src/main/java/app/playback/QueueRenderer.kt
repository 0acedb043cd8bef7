/*
 * Inserts a queue item into the repository, then moves it in the renderer; a failure in either
 * becomes a failed Result, and a failed insert skips the move.
 */
package app.playback

import domain.ContentRenderer
import domain.PlayerQueueRepository

class QueueRenderer(
    private val renderer: ContentRenderer,
    private val queueRepository: PlayerQueueRepository,
) {
    suspend fun renderQueueItem(
        queueItemId: String,
        positionMs: Int,
    ): Result<Unit> {
        return runCatching {
            queueRepository.insertAt(queueItemId, positionMs)
            renderer.moveMediaItemToIndex(queueItemId, positionMs)
        }
    }
}
