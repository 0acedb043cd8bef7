package com.talviren.domain.diffusionupdates

import android.support.v4.media.session.PlaybackStateCompat
import com.talviren.domain.player.usecase.GetPlayerStateUseCase
import diffusionupdate.DiffusionUpdate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.scan
import player.PlayerStateEntity

class GetPlayerDiffusionUpdatesUseCase @Inject constructor(
    private val getPlayerStateEntityUseCase: GetPlayerStateUseCase
) {
    // Folds each player state into the accumulated state, then emits the updates it yields
    operator fun invoke(): Flow<DiffusionUpdate> {
        return getPlayerStateEntityUseCase()
            .scan(playerStates(), ::buildNewState)
            .flatMapLatest {
                it.updates().asFlow()
            }
    }

    private fun playerStates() = PlayerStates(previous = null, current = null)

    private fun buildNewState(states: PlayerStates, state: PlayerStateEntity?) =
        PlayerStates(previous = states.current, current = state)

    /**
     * The last two player states: the diffusion that stopped playing gets false, the one that
     * started gets true; nothing when the same diffusion (or none) plays in both.
     */
    private class PlayerStates(val previous: PlayerStateEntity?, val current: PlayerStateEntity?) {
        fun updates(): List<DiffusionUpdate> {
            val previousId = previous?.takeIf { it.state == PlaybackStateCompat.STATE_PLAYING }?.uuid
            val currentId = current?.takeIf { it.state == PlaybackStateCompat.STATE_PLAYING }?.uuid
            if (previousId == currentId) return emptyList()
            return listOfNotNull(
                previousId?.let { DiffusionUpdate.PlayerStateUpdate(it, false) },
                currentId?.let { DiffusionUpdate.PlayerStateUpdate(it, true) },
            )
        }
    }
}
