/*
 * Narrows the repository's event stream to playback errors and wraps each one as an error player
 * state.
 */
package app.playback

import domain.PlayerEventRepository
import app.player.PlayerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import playback.error.PlaybackError

class PlayerEventFlow(
    private val playerEventRepository: PlayerEventRepository
) {

    fun observeEvents(): Flow<PlayerState> =
        playerEventRepository.observeEvents()
            .filter { it is PlaybackError }
            .map { PlayerState.Error(it as PlaybackError) }
}
