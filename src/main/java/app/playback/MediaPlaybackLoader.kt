/*
 * Adds a media id to the manual queue and schedules its prepared media in the renderer. The id
 * goes into the queue repository first, then a request marked as in the manual queue is prepared.
 * Unless a live stream is current, upcoming items for that id are removed in the renderer and the
 * media is inserted after the current item. Any thrown exception is reported as an add error and
 * also returned as a failed Result.
 */
package app.playback

import app.player.MediaId
import app.player.MediaRequest
import app.player.PlayerState
import app.player.currentItem
import domain.ContentRenderer
import domain.PlayerQueueRepository
import item.builder.PlaybackTimingBuilder
import kotlinx.coroutines.runBlocking
import playback.error.PlaybackError.PlaylistOperationError

class MediaPlaybackLoader(
    private val reportErrorUseCase: ReportEventUseCase,
    private val playerQueueRepository: PlayerQueueRepository,
    private val getMediaUseCase: ContentListType,
) {
    suspend fun loadMedia(
        mediaId: String,
        playbackState: PlayerState,
        renderer: ContentRenderer,
    ): Result<Unit> {
        // Exceptions from any step below become a failed Result instead of propagating, while the
        // early returns still produce success.
        val outcome = runCatching<Unit> {
            playerQueueRepository.enqueue(mediaId)

            val aodId = MediaId.AodId(mediaId)
            val request =
                MediaRequest.builder {
                    configureRequest(this)
                }.build(aodId)

            val result = getMediaUseCase.prepareMedia(request)
            // A failed preparation ends the call with success and nothing inserted, and because
            // nothing is thrown, that failure is not reported.
            val media = result.getOrNull() ?: return@runCatching

            if (hasBlockingState(playbackState)) return@runCatching

            renderer.removeUpcomingItems(aodId.aodId)

            // The id is checked again after the suspending preparation, so the media is inserted
            // only if the id is still queued at this point.
            if (playerQueueRepository.isQueued(mediaId)) {
                renderer.insertItemAfterCurrent(media)
            }
        }
        // Failures are reported before the result is handed back to the caller
        outcome.exceptionOrNull()?.let { ex ->
            runBlocking {
                reportErrorUseCase.reportEvent(
                    PlaylistOperationError.AddError(mediaId, ex)
                )
            }
        }
        return outcome
    }

    private fun configureRequest(builder: PlaybackTimingBuilder) {
        builder.setInManualQueue(true)
    }

    // True while the current playlist item is a live stream
    private fun hasBlockingState(state: PlayerState): Boolean {
        // Any non-Playback state, or a playlist with no current item, does not block.
        val playbackState = state as? PlayerState.Playback ?: return false
        val item = playbackState.playlist.currentItem() ?: return false
        return item.mediaId is MediaId.LiveId
    }
}
