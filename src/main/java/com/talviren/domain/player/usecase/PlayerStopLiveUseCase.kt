package com.talviren.domain.player.usecase

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.firebase.dsl.firebase
import javax.inject.Inject
import com.talviren.domain.player.repository.PlayerRepository

/**
 * UseCase of stopping current live stream diffusion
 */
class PlayerStopLiveUseCase @Inject constructor(
    private val playerRepository: PlayerRepository,
    private val analyticManager: AnalyticManager,
) {

    /**
     * Stops live stream
     */
    fun exec() {
        playerRepository.stop()
        // Sent right after stop, on the calling thread, since exec does not suspend.
        analyticManager.dispatch(
            analytic {
                firebase {
                    event {
                        name("rf_stop_live")
                    }
                }
            }
        )
    }

    companion object
}
