package app.playback

import app.player.PlayerState2
import kotlinx.coroutines.flow.map

class PlayerStandByUseCase(
    private val observeStandByUseCase: ObserveStandByUseCase,
    private val getStandbyListUseCase: StandByDurationUseCase
) {

    /**
     * playerState is fixed at call time; only standBy changes drive new resolved values.
     */
    fun observePlayerState(playerState: PlayerState2) = observeStandByUseCase.observe()
        .map { standBy ->
            getStandbyListUseCase.resolve(
                playerState = playerState,
                standBy = standBy
            )
        }
}
