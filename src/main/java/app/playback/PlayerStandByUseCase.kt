/*
 * Maps each stand-by value from the source through resolve, paired with the player state passed in
 * when the flow was created.
 */
package app.playback

import app.player.PlayerState
import kotlinx.coroutines.flow.map

class PlayerStandByUseCase(
    private val observeStandByUseCase: StandByFlowSource,
    private val getStandbyListUseCase: StandByDurationUseCase
) {

    fun observePlayerState(playerState: PlayerState) = observeStandByUseCase.standByFlow()
        .map { standBy ->
            getStandbyListUseCase.resolve(
                playerState = playerState,
                current = standBy
            )
        }
}
