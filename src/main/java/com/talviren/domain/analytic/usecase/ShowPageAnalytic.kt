/*
 * Applied to an AnalyticBuilder, this sends one Amplitude screen-view event for a podcast page,
 * built from the station, an optional parent show and the PageChanged event. Properties are added
 * in a set order: station data first, then the podcast titles, then kind and tab. The podcast
 * properties depend on whether a parent show is present.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.AnalyticBuilder
import com.talviren.domain.analytic.usecase.TrackShowScreenUseCase.ShowScreenEvent.TrackedEvent.PageChanged
import com.talviren.domain.station.model.StationType.Companion.toApiValue
import com.talviren.domain.utils.extension.orDefault
import com.talviren.domain.concept.ConceptModel
import com.talviren.domain.station.Station

class ShowPageAnalytic(
    private val show: ConceptModel.Concept?,
    private val station: Station,
    private val event: PageChanged,
) : (AnalyticBuilder) -> Unit {
    override fun invoke(analytic: AnalyticBuilder) {
        analytic.amplitude {
            sendEvent {
                // The event name is hard-coded, so the PageChanged event contributes only its
                // title, kind and tab flag.
                name = "v:ecran_page_podcast"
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
                // With a parent show, the current title is reported as the child podcast
                show?.let {
                    addProperty {
                        key = "podcast"
                        value = it.title
                    }
                    addProperty {
                        key = "podcast_enfant"
                        value = event.showTitle
                    }
                } ?: addProperty {
                    key = "podcast"
                    value = event.showTitle
                }
                addProperty {
                    key = "type_podcast"
                    // A missing show kind is reported as antenne, the same default the share event
                    // uses.
                    value = event.showKind.orDefault { "antenne" }
                }
                addProperty {
                    key = "onglet"
                    // For example, isSeriesTab true sends series, and false sends
                    // tous_les_episodes.
                    value = if (event.isSeriesTab) "series" else "tous_les_episodes"
                }
            }
        }
    }
}
