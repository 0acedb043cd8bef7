/*
 * Removes a media id from the queue repository and from the renderer's upcoming items. Any
 * exception is reported as a remove error and also returned as a failed Result.
 */
package app.playback

import domain.ContentRenderer
import domain.PlayerQueueRepository
import kotlinx.coroutines.runBlocking
import playback.error.PlaybackError.PlaylistOperationError

class QueueErrorReporter(
    private val reportErrorUseCase: ReportEventUseCase,
    private val playerQueueRepository: PlayerQueueRepository,
) {
    suspend fun reportQueueError(
        mediaId: String,
        renderer: ContentRenderer,
    ): Result<Unit> {
        val outcome = runCatching<Unit> {
            // The repository is updated first, and if this throws, the renderer is left unchanged.
            playerQueueRepository.remove(mediaId)
            renderer.removeUpcomingMatchingItems(mediaId)
        }
        outcome.exceptionOrNull()?.let { ex ->
            runBlocking {
                reportErrorUseCase.reportEvent(
                    PlaylistOperationError.RemoveError(mediaId, ex)
                )
            }
        }
        return outcome
    }
}
