package app.playback

import app.repository.ContentRenderer
import app.repository.PlayerQueueRepository
import kotlinx.coroutines.runBlocking
import playback.error.PlaylistOperationError

class QueueErrorReporter(
    private val reportErrorUseCase: ReportErrorUseCase,
    private val playerQueueRepository: PlayerQueueRepository,
) {
    suspend fun reportQueueError(
        mediaId: String,
        renderer: ContentRenderer,
    ): Result<Unit> {
        // Removal runs before the error is shown, so a failing removal means no error is shown;
        // both failures are reported as RemoveError.
        val outcome = runCatching<Unit> {
            playerQueueRepository.removeFromQueue(mediaId)
            renderer.showError(mediaId)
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
