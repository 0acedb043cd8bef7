/*
 * Applied to an AnalyticBuilder, this reports a share click on a podcast page as one Amplitude
 * event carrying screen, station and podcast properties, followed by a Crashlytics log line. The
 * station supplies brand, name and type, and the Share event supplies the event name, title and
 * kind.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.AnalyticBuilder
import com.talviren.domain.analytic.usecase.TrackShowScreenUseCase.ShowScreenEvent.TrackedEvent.Share
import com.talviren.domain.station.model.StationType.Companion.toApiValue
import com.talviren.domain.utils.extension.orDefault
import com.talviren.analytics.crashlytics.dsl.crashlytics
import com.talviren.domain.station.Station

class SharePageAnalytic(
    private val event: Share,
    private val station: Station,
) : (AnalyticBuilder) -> Unit {
    override fun invoke(analytic: AnalyticBuilder) {
        analytic.amplitude {
            sendEvent {
                name = event.eventName
                addProperty {
                    key = "ecran"
                    // The screen value is fixed to the podcast page whatever the inputs are.
                    value = "page_podcast"
                }
                addProperty {
                    key = "chaine"
                    value = station.brand.trackingName
                }
                addProperty {
                    key = "station"
                    value = station.trackingName
                }
                addProperty {
                    key = "type_station"
                    value = station.type.toApiValue()
                }
                addProperty {
                    key = "podcast"
                    value = event.title
                }
                addProperty {
                    key = "type_podcast"
                    // When the event has no kind, orDefault supplies antenne in its place.
                    value = event.kind.orDefault { "antenne" }
                }
            }
        }
        // The Crashlytics entry is written after the Amplitude event, with a fixed message that
        // takes nothing from the event or station.
        analytic.crashlytics {
            log {
                message("Action: ACTION_TYPE_SHOW_SCREEN_SHARE_CLICK")
            }
        }
    }
}
