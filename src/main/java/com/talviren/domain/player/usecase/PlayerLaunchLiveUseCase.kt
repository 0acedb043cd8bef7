/*
 * Looks up a station by id, launches its live stream and dispatches one firebase event whose
 * card_tag is the station's tracking name in upper case. If the lookup gives null, the call
 * returns and does nothing.
 */
package com.talviren.domain.player.usecase

import com.talviren.domain.player.repository.PlayerRepository
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import javax.inject.Inject
import com.talviren.domain.station.repository.StationRepository
import com.talviren.analytics.firebase.dsl.firebase

/**
 * Launches the live streaming
 * */
class PlayerLaunchLiveUseCase @Inject constructor(
    private val playerRepository: PlayerRepository,
    private val analyticManager: AnalyticManager,
    private val stationRepository: StationRepository
) {
    suspend fun exec(stationId: String) {
        val station = stationRepository.getById(stationId) ?: return
        // The live is launched before the click event is tracked.
        playerRepository.launchLive(station)
        // Nothing catches a failure in launchLive above, so if it throws, this event is never
        // sent.
        analyticManager.dispatch(
            analytic {
                firebase {
                    event {
                        name("rf_home_card_play_stop_clicked")
                        param {
                            key("card_tag")
                            // uppercase() ignores the device locale, so for example "news" always
                            // gives "NEWS".
                            value(station.trackingName.uppercase())
                        }
                    }
                }
            }
        )
    }

    companion object
}
