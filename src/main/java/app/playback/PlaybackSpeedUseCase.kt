/*
 * Applies a playback speed to the renderer for live streams, using Normal when the window check
 * passes and the stored speed from PlaybackSpeedRepository otherwise. On-demand media leaves the
 * renderer untouched, and exceptions come back as a failed Result.
 */
package app.playback

import domain.ContentRenderer
import domain.PlaybackSpeedRepository
import app.player.Media
import app.player.PlayerState.Playback
import app.player.PlaybackSpeed

class PlaybackSpeedUseCase(
    private val playbackSpeedRepository: PlaybackSpeedRepository,
    private val isLiveOnEdge: StreamWindowPolicy,
) {
    private suspend fun computeSpeed(
        renderer: ContentRenderer,
        streamType: Media.StreamType.LiveStreamType,
        playback: Playback,
    ) {
        // The window check is consulted first, so a passing window forces Normal even if a
        // different speed is stored.
        val speed: PlaybackSpeed = if (isLiveOnEdge.isValidForWindow(streamType, playback.playbackWindow)) {
            PlaybackSpeed.Normal
        } else {
            playbackSpeedRepository.getSpeed()
        }
        renderer.setPlaybackSpeed(speed.multiplier)
    }

    suspend fun updateSpeed(
        renderer: ContentRenderer,
        media: Media,
        playback: Playback
    ): Result<Unit> = kotlin.runCatching {
        when (val streamType = media.streamType) {
            is Media.StreamType.OnDemand -> Unit
            is Media.StreamType.LiveStreamType -> computeSpeed(renderer, streamType, playback)
        }
    }
}
