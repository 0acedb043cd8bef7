/*
 * Turns playback properties into a Kirby event and dispatches it through the analytic manager.
 * sendEvent branches on whether the properties are Live or Aod and fills that branch's builder
 * from them. Both branches read the user uuid from the account manager on each call and use
 * mapEventType to turn the event name into an event type.
 */
package com.talviren.domain.analytic.tracker

import com.talviren.account.RfAccountManager
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.android.kirbytracker.model.EventType
import com.talviren.domain.analytic.tracker.PlayerStateTracker.MediaProperties
import com.talviren.domain.utils.extension.orZero
import com.talviren.analytics.kirby.dsl.kirby
import javax.inject.Inject

class KirbyEventSender @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val rfAccountManager: RfAccountManager
) {

    /**
     * Any name not matched below falls back to PLAY, so an unknown name such as "e:media_seek" is
     * reported as a play.
     */
    private fun mapEventType(eventName: String): EventType {
        return when (eventName) {
            "e:media_reprise" -> EventType.RESUME
            "e:media_start" -> EventType.PLAY
            "e:media_pause" -> EventType.PAUSE
            "e:media_stop" -> EventType.STOP
            // Heartbeat is matched against the enum's own value rather than a literal, so the
            // incoming name must equal that value exactly.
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
                        is MediaProperties.Live -> {
                            // The timeshift flag is true only when both conditions hold; for
                            // example, isTimeShifting true with mediaType "live" gives false.
                            sendLive(properties.isTimeShifting && properties.mediaType == "timeshift") {
                                when {
                                    // For a web radio, the station's id becomes the web radio id,
                                    // while the station id and channel name come from the main
                                    // station; a null mainStationId gives a null station id.
                                    properties.stationTypeIsWebRadio -> {
                                        val mainStationId = properties.mainStationId
                                        setWebRadioId(properties.stationId.toString())
                                        setStationId(mainStationId?.toInt())
                                        setChannelName(properties.mainStationName)
                                    }
                                    else -> {
                                        setStationId(properties.stationId)
                                        setChannelName(properties.station)
                                    }
                                }
                                // A missing account uuid is replaced through orEmpty, so the
                                // event is still built without one.
                                setUserUuid(rfAccountManager.getUserUuid().orEmpty())
                                // Live events use the show title as the media label, whereas Aod
                                // events use the diffusion title.
                                setMediaLabel(properties.showTitle)
                                setDiffusionId(properties.diffusionId)
                                setDiffusionName(properties.diffusionTitle)
                                setShowId(properties.showId)
                                setShowName(properties.showTitle)
                                setEventType(mapEventType(eventName).value)
                            }
                        }
                        is MediaProperties.Aod -> {
                            sendAod {
                                setUserUuid(rfAccountManager.getUserUuid().orEmpty())
                                setMediaLabel(properties.diffusionTitle)
                                setDiffusionId(properties.diffusionId)
                                setDiffusionName(properties.diffusionTitle)
                                setShowId(properties.showId)
                                setShowName(properties.showTitle)
                                setChannelName(properties.station)
                                setStationId(properties.stationId)
                                setEventType(mapEventType(eventName).value)
                                // A null duration stays null instead of defaulting to zero.
                                setDurationSec(properties.diffusionDurationSec?.toInt())
                                // A null position counts as zero, and dividing by 1000 drops the
                                // fraction, so 2500 ms is sent as 2 seconds.
                                setCurrentPlayerPositionInSec((properties.mediaCurrentPositionInMillis.orZero() / 1000).toInt())
                                setAutoPlay(properties.isAodOfflineMediaSource)
                            }
                        }
                    }
                }
            }
        )
    }
}
