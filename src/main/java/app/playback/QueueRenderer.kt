package app.playback

import repository.ContentRenderer
import repository.PlayerQueueRepository

class QueueRenderer(
    private val renderer: ContentRenderer,
    private val queueRepository: PlayerQueueRepository,
) {
    suspend fun renderQueueItem(
        queueItemId: String,
        positionMs: Int,
    ): Result<Unit> {
        // Selection happens before rendering, so a failed render leaves the item selected; either
        // failure becomes the result.
        return runCatching {
            queueRepository.selectItem(queueItemId = queueItemId, positionMs = positionMs)
            renderer.renderItem(queueItemId, positionMs)
        }
    }
}
