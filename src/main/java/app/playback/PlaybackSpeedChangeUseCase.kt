/*
 * Applies a chosen speed to a renderer, then stores it, and returns the outcome as a Result.
 */
package app.playback

import domain.ContentRenderer
import domain.PlaybackSpeedRepository
import app.player.PlaybackSpeed

class PlaybackSpeedChangeUseCase(private val playbackSpeedRepository: PlaybackSpeedRepository) {
    suspend fun setPlaybackSpeed(
        renderer: ContentRenderer,
        playbackSpeed: PlaybackSpeed,
    ): kotlin.Result<Unit> {
        // If the renderer throws, the speed is never stored, and the exception comes back as a
        // failed Result.
        return runCatching {
            renderer.setPlaybackSpeed(playbackSpeed.multiplier)
            playbackSpeedRepository.setSpeed(playbackSpeed)
        }
    }

}
