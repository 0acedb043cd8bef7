/*
 * Pauses playback through the player repository, then dispatches a Firebase event for the standby
 * pause.
 */
package com.talviren.domain.player.usecase

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import javax.inject.Inject
import com.talviren.domain.player.repository.PlayerRepository
import com.talviren.analytics.firebase.dsl.firebase

class PlayerPauseStandByUseCase @Inject constructor(
    private val playerRepository: PlayerRepository,
    private val analyticManager: AnalyticManager,
){
    operator fun invoke(){
        playerRepository.pause()
        // The event goes out only after pause() returns, so a pause that throws sends no analytics
        // event.
        analyticManager.dispatch(
            analytic {
                firebase {
                    event {
                        name("rf_pause_player_standby_event")
                    }
                }
            },
        )
    }
}
