/*
 * Stops the player and then reports the stop through the analytics manager as an event named
 * rf_stop_live. The call does not suspend and returns nothing.
 */
package com.talviren.domain.player.usecase.live

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import javax.inject.Inject
import com.talviren.domain.player.repository.PlayerRepository
import com.talviren.analytics.firebase.dsl.firebase

/**
 * Use case interacting with player repository in order to stop player.
 *
 */
class PlayerStopLiveUseCase @Inject constructor(
    private val playerRepository: PlayerRepository,
    private val analyticManager: AnalyticManager,
) {

    operator fun invoke() {
        playerRepository.stop()
        // The event is dispatched only after stop returns, and its firebase block sets nothing but
        // the name.
        analyticManager.dispatch(
            analytic {
                firebase {
                    event {
                        name("rf_stop_live")
                    }
                }
            },
        )
    }
}
