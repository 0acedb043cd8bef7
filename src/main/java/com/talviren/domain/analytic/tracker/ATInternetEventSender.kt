/*
 * Reports live-player state changes to AT Internet as rich-media hits. trackPlayerState converts
 * the player state to an AT Internet media state and looks up the station by id. It then
 * dispatches an analytic carrying the station id, the server-synced date and a stream label chosen
 * from timeshift status and station type.
 */
package com.talviren.domain.analytic.tracker

import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.echoes.core.domain.serverclock.ServerClockDomain
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.atinternet.AtInternetOperation
import com.talviren.domain.station.model.StationType
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import com.talviren.domain.station.Station
import com.talviren.domain.station.GetStationByIdUseCase

class ATInternetEventSender @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val serverClockRepository: ServerClockDomain,
    private val getStationByIdUseCase: GetStationByIdUseCase,
) {

    private fun resolveStreamLabel(
        properties: PlayerStateTracker.MediaProperties.Live,
        station: Station?
    ): String {
        // Timeshifting is checked first, so a timeshifted webradio is still labelled Timeshifting,
        // and a null station gives Live.
        return when {
            properties.isTimeShifting -> "Timeshifting"
            station?.type == StationType.WEBRADIO -> "Webradio"
            else -> "Live"
        }
    }

    private fun PlayerStateTracker.PlayerStateTrackerMediaState.toMediaState(): AtInternetOperation.MediaState {
        return when (this) {
            PlayerStateTracker.PlayerStateTrackerMediaState.STOPPED -> AtInternetOperation.MediaState.STOP
            PlayerStateTracker.PlayerStateTrackerMediaState.PAUSED -> AtInternetOperation.MediaState.PAUSE
            PlayerStateTracker.PlayerStateTrackerMediaState.PLAYING -> AtInternetOperation.MediaState.PLAY
            else -> error("ATInternet Plugin doesn't manage $this yet.")
        }
    }

    fun trackPlayerState(
        properties: PlayerStateTracker.MediaProperties.Live,
        state: PlayerStateTracker.PlayerStateTrackerMediaState?
    ) {
        // An explicit state takes precedence over the one stored in properties.
        val mediaState = (state ?: properties.state).toMediaState()
        val station = getStationByIdUseCase(properties.stationId.toString())
        analyticManager.dispatch(
            analytic {
                atinternet {
                    sendRichMedia(mediaState) {
                        // Falls back to 1 when no station is found or it has no id.
                        stationId(station?.id?.toInt() ?: 1)
                        // Uses the server-synced time rather than the device clock, formatted as
                        // year-month-day.
                        date(SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE).format(serverClockRepository.getServerSyncDate()))
                        streamLabel(resolveStreamLabel(properties, station))
                    }
                }
            }
        )
    }
}
