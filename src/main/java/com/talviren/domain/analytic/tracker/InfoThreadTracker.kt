/*
 * Builds one Amplitude click event from a link analytics entity, a station and the broadcast's
 * title, date, duration and media type, then dispatches it through the analytic manager. The
 * injected formatter turns the broadcast date into text, and the duration is sent as its decimal
 * string. Each call sends exactly one event and keeps no state between calls.
 */
package com.talviren.domain.analytic.tracker

import com.talviren.domain.analytic.formatter.DateTrackingFormatter
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import javax.inject.Inject
import com.talviren.domain.station.Station
import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.domain.analytic.model.LinkAnalyticsEntity

/**
 * Implementing the six-argument function type lets callers run the tracker as a plain function
 * call, with the arguments in the order shown.
 */
class InfoThreadTracker @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val dateTrackingFormatter: DateTrackingFormatter
) : (LinkAnalyticsEntity, Station, String, Long, Long, String) -> Unit {

    override fun invoke(
        analyticsEntity: LinkAnalyticsEntity,
        stationEntity: Station,
        title: String,
        broadcastDate: Long,
        broadcastDuration: Long,
        mediaType: String
    ) {
        analyticManager.dispatch(
            analytic {
                amplitude {
                    sendEvent {
                        name("a:mea_clic")
                        addProperty {
                            key("mea")
                            value(analyticsEntity.meaId)
                        }
                        addProperty {
                            key("nom_mea")
                            value(analyticsEntity.meaName)
                        }
                        addProperty {
                            key("type_mea")
                            value(analyticsEntity.meaType)
                        }
                        addProperty {
                            key("type_clic")
                            // The click type is fixed and does not depend on any argument, so
                            // every event from this tracker reports a play.
                            value("play")
                        }
                        addProperty {
                            key("chaine")
                            // The brand title of the station is sent here, separate from the
                            // station's own title sent under the next key.
                            value(stationEntity.brand.title)
                        }
                        addProperty {
                            key("station")
                            value(stationEntity.title)
                        }
                        addProperty {
                            key("diffusion")
                            value(title)
                        }
                        addProperty {
                            key("date_diffusion")
                            // The date's text form is whatever the injected DateTrackingFormatter
                            // produces for this Long.
                            value(dateTrackingFormatter.format(broadcastDate))
                        }
                        addProperty {
                            key("duree_diffusion")
                            // No unit conversion happens here, so a duration of 3600 is sent as
                            // "3600".
                            value(broadcastDuration.toString())
                        }
                        addProperty {
                            key("type_media")
                            value(mediaType)
                        }
                    }
                }
            }
        )
    }
}
