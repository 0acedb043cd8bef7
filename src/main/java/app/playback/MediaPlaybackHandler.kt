/*
 * Prepares the current media again while a live stream plays in a content segment, and passes the
 * prepared media to the renderer's syncCurrentFormat. Other states and media are ignored. If
 * preparation fails, the failure is reported as an UpdateError and the renderer is not called.
 */
package app.playback

import app.player.Media
import app.player.MediaRequest
import app.player.PlaybackSegment
import app.player.PlaybackState
import app.player.PlayerState
import app.player.currentItem
import app.player.PlaybackWindows.Companion.currentPosition
import domain.ContentRenderer
import kotlinx.coroutines.runBlocking
import playback.error.UpdateError

class MediaPlaybackHandler(
    private val getMediaUseCase: ContentListType,
    private val reportErrorUseCase: ReportEventUseCase,
) {

    suspend fun onPlayerState(renderer: ContentRenderer, playerState: PlayerState) {
        if (playerState !is PlayerState.Playback) return
        val media = playerState.playlist.currentItem() ?: return
        // The media is handled only when the state is Playing, its stream type is live, and the
        // segment is content.
        if (!playerState.isReportablePlayback(media)) return

        playerState.playMediaSafely(media)
            .onSuccess { renderer.syncCurrentFormat(it) }
    }

    private suspend fun PlayerState.Playback.playMediaSafely(
        media: Media
    ): Result<Media> =
        runCatching {
            val mediaRequest1 = MediaRequest.fromMedia(media)
            val currentPosition = this.playbackWindow.currentPosition()
            // getOrThrow turns a failed Result into an exception, so runCatching catches it and
            // onFailure reports it.
            getMediaUseCase.prepareMedia(mediaRequest1, currentPosition).getOrThrow()
        }.onFailure { error ->
            // The failure is reported synchronously before the result is returned.
            runBlocking {
                reportErrorUseCase.reportEvent(UpdateError(media.mediaId, error))
            }
        }

    private fun PlayerState.Playback.isReportablePlayback(media: Media): Boolean {
        return this.playbackState == PlaybackState.Playing && media.streamType is Media.StreamType.LiveStreamType && this.playbackType is PlaybackSegment.ContentSegment
    }
}
