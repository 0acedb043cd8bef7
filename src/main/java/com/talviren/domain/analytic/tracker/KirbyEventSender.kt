package com.talviren.domain.analytic.tracker

import com.talviren.account.RfAccountManager
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.android.kirbytracker.model.EventType
import com.talviren.domain.analytic.tracker.PlayerStateTracker.MediaProperties
import com.talviren.domain.analytic.tracker.PlayerStateTracker.MediaProperties.AodProperties
import com.talviren.domain.analytic.tracker.PlayerStateTracker.MediaProperties.LiveProperties
import com.talviren.domain.utils.extension.orEmptyString
import com.talviren.domain.utils.extension.orZero
import kirbydsl.kirby
import javax.inject.Inject

class KirbyEventSender @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val rfAccountManager: RfAccountManager
) {

    /**
     * Unknown event names fall back to PLAY instead of failing. The heartbeat name is matched
     * against the library's own EventType.HEARTBEAT.value.
     */
    private fun mapEventType(eventName: String): EventType {
        return when (eventName) {
            "e:media_reprise" -> EventType.RESUME
            "e:media_start" -> EventType.PLAY
            "e:media_pause" -> EventType.PAUSE
            "e:media_stop" -> EventType.STOP
            EventType.HEARTBEAT.value -> EventType.HEARTBEAT
            else -> EventType.PLAY
        }
    }

    fun sendEvent(
        properties: MediaProperties,
        eventName: String
    ) {
        analyticManager.dispatch(
            analytic {
                kirby {
                    when (properties) {
                        is LiveProperties -> {
                            // The timeshift flag is true only when the player reports
                            // time-shifting and the media type is exactly "timeshift".
                            sendLive(properties.isTimeShifting && properties.mediaType == "timeshift") {
                                when {
                                    // A web radio is attributed to its main station. Its own id
                                    // goes to webRadioId, while stationId and channelName come
                                    // from the main station. stationId stays null when no main
                                    // station id is set.
                                    properties.isStationTypeWebRadio -> {
                                        val mainStationId = properties.mainStationId
                                        webRadioId(properties.stationId.toString())
                                        stationId(mainStationId?.toInt())
                                        channelName(properties.mainStationName)
                                    }
                                    else -> {
                                        stationId(properties.stationId)
                                        channelName(properties.station)
                                    }
                                }
                                // A missing account uuid is replaced through orEmptyString, so the
                                // event is still built without one.
                                userUuid(rfAccountManager.userUuid.orEmptyString())
                                // Live events label the media with the show title, while AOD
                                // events below use the diffusion title.
                                mediaLabel(properties.showTitle)
                                diffusionId(properties.diffusionId)
                                diffusionName(properties.diffusionTitle)
                                showId(properties.showId)
                                showName(properties.showTitle)
                                eventType(mapEventType(eventName).value)
                            }
                        }
                        is AodProperties -> {
                            sendAod {
                                userUuid(rfAccountManager.userUuid.orEmptyString())
                                mediaLabel(properties.diffusionTitle)
                                diffusionId(properties.diffusionId)
                                diffusionName(properties.diffusionTitle)
                                showId(properties.showId)
                                showName(properties.showTitle)
                                channelName(properties.station)
                                stationId(properties.stationId)
                                eventType(mapEventType(eventName).value)
                                durationSec(properties.diffusionDurationSec?.toInt())
                                // A null position is sent as 0 through orZero, whereas a null
                                // duration above stays null.
                                currentPlayerPositionInSec(properties.mediaCurrentPositionInMillis.orZero().toInt())
                                autoPlay(properties.isAodOfflineMediaSource)
                            }
                        }
                    }
                }
            }
        )
    }
}
