/*
 * Builds one analytics event per player event and dispatches it through AnalyticManager, using the
 * analytic/amplitude builder DSL. trackEvent first adds the properties shared by every media kind,
 * adding the title keys only when they are non-null. For Aod properties it then hands its own
 * event builder to trackAod, which appends the on-demand keys to that same event. The class holds
 * no mutable state, so each call produces an independent event.
 */
package com.talviren.domain.analytic.tracker

import com.talviren.domain.analytic.formatter.DateTrackingFormatter
import com.talviren.util.ErrorLogger
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.domain.analytic.tracker.PlayerStateTracker.MediaProperties
import com.talviren.domain.utils.extension.ifNotNull
import com.talviren.domain.utils.extension.orElse
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import com.talviren.analytics.amplitude.dsl.AnalyticEventBuilder
import com.talviren.analytics.amplitude.dsl.amplitude

internal class AmplitudePlayerStateTracker @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val dateTrackingFormatter: DateTrackingFormatter,
) : EventTracker {

    override fun trackEvent(
        eventName: String,
        properties: MediaProperties,
        id: String?,
        state: PlayerStateTracker.PlayerStateTrackerMediaState?,
        playlistPosition: Int?,
    ) {
        // The log line and the id_lecture property use the same choice: the explicit id wins and
        // properties.id is only the fallback.
        ErrorLogger.log("track event: $eventName id: ${id ?: properties.id}")
        analyticManager.dispatch(
            analytic {
                amplitude {
                    sendEvent {
                        eventName(eventName)
                        addProperty {
                            key("id_lecture")
                            value(id ?: properties.id)
                        }
                        addProperty {
                            key("type_media")
                            value(properties.mediaType)
                        }
                        addProperty {
                            key("chaine")
                            value(properties.brand)
                        }
                        addProperty {
                            key("station")
                            value(properties.station)
                        }
                        addProperty {
                            key("type_station")
                            value(properties.stationType)
                        }
                        // Null titles are left out entirely rather than sent as empty values, so
                        // the key is absent from the event.
                        properties.showTitle?.let {
                            addProperty {
                                key("podcast")
                                value(it)
                            }
                        }
                        properties.serieTitle?.let {
                            addProperty {
                                key("podcast_enfant")
                                value(it)
                            }
                        }
                        properties.diffusionTitle?.let {
                            addProperty {
                                key("diffusion")
                                value(it)
                            }
                        }
                        addProperty {
                            key("vitesse_lecture")
                            // The speed gets an x prefix, so a playbackSpeed of 1.5 is sent as
                            // x1.5.
                            value("x${properties.playbackSpeed}")
                        }
                        // The type check smart-casts properties to Aod; other media kinds get no
                        // further keys beyond the shared ones above.
                        if (properties is MediaProperties.Aod) {
                            trackAod(
                                eventBuilder = this,
                                properties = properties,
                                eventName = eventName,
                                playlistPosition = playlistPosition,
                            )
                        }
                    }
                }
            },
        )
    }

    /**
     * Writes into the builder it receives, so it only has an effect while called from inside the
     * sendEvent block, before the event is dispatched.
     */
    private fun trackAod(
        eventBuilder: AnalyticEventBuilder,
        properties: MediaProperties.Aod,
        eventName: String,
        playlistPosition: Int?,
    ) {
        val diffusionDurationSec = properties.diffusionDurationSec
        diffusionDurationSec?.ifNotNull { diffusionDuration ->
            eventBuilder.addProperty {
                key("duree_diffusion")
                value(diffusionDuration.toString())
            }
        }
        // When the formatter returns null, the date_diffusion key is omitted.
        val broadcastDate = dateTrackingFormatter.format(properties.diffusionStartTime)
        broadcastDate?.let { date ->
            eventBuilder.addProperty {
                key("date_diffusion")
                value(date)
            }
        }
        eventBuilder.addProperty {
            key("contenu_telecharge")
            // The offline flag is sent as the string oui or non, not as a boolean.
            value(if (properties.isAodOfflineMediaSource) "oui" else "non")
        }
        eventBuilder.addProperty {
            key("type_podcast")
            // The lambda passed to orElse supplies antenne as the fallback show kind.
            value(properties.showKind.orElse { "antenne" })
        }
        // The playlist position is attached only to the media start event; a null playlistPosition
        // becomes the text null through the string template.
        if (eventName == "e:media_start") {
            eventBuilder.addProperty {
                key("position_playlist_automatique")
                value("$playlistPosition")
            }
        }
        eventBuilder.addProperty {
            key("position_curseur")
            // The conversion truncates to whole seconds, so 90500 ms is sent as 90.
            value(properties.mediaCurrentPositionInMillis.milliseconds.inWholeSeconds.toString())
        }
    }
}
