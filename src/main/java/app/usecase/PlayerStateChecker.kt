package app.usecase

import app.builder.MediaPlayerState
import app.repository.PlayerStateRepository

/**
 * Checks whether the player is currently playing.
 *
 * Returns `true` if and only if the current state of [PlayerStateRepository] is a [MediaPlayerState.Playback] whose status is Playing.
 * Any other state and any read error evaluate to `false`.
 */
class PlayerStateChecker(
    private val playerStateRepository: PlayerStateRepository,
) {
    /**
     * Reading the player state can throw, and that case counts as not playing.
     */
    fun isPlaying(): Boolean =
        runCatching {
            val state = playerStateRepository.getCurrentState()
            state is MediaPlayerState.Playback && state.playbackState == MediaPlayerState.PlaybackStatus.Playing
        }
            .getOrDefault(false)
}
