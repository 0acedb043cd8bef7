package app.usecase

import app.builder.PlayerState
import app.repository.PlayerStateUpdatesRepository

/**
 * Checks whether the player is currently playing.
 *
 * Returns `true` if and only if the current state of [PlayerStateUpdatesRepository] is [PlayerState.Playing].
 * Any other state and any read error evaluate to `false`.
 */
class PlayerStateChecker(
    private val playerStateUpdatesRepository: PlayerStateUpdatesRepository,
) {
    /**
     * Reading the player state can throw, and that case counts as not playing.
     */
    fun isPlaying(): Boolean =
        runCatching { playerStateUpdatesRepository.playerState is PlayerState.Playing }
            .getOrDefault(false)
}
