/*
 * Sends one analytics event when a show is clicked in the player. The station is looked up by id,
 * and its brand, title and mapped type are combined with the show data in ShowClickAnalyticData
 * into a named event inside an amplitude block. Optional show fields become properties only when
 * present, while the show kind falls back to a default. Nothing is dispatched when the station
 * lookup returns null.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.domain.utils.extension.orDefault
import com.talviren.domain.analytic.formatter.DateTrackingFormatter
import javax.inject.Inject
import com.talviren.domain.station.repository.StationRepository
import com.talviren.domain.analytic.mapper.StationTypeTrackingMapper

class TrackShowClickUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val stationRepository: StationRepository,
    private val stationTypeTrackingMapper: StationTypeTrackingMapper,
    private val dateTrackingFormatter: DateTrackingFormatter
) {
    operator fun invoke(showAnalyticData: ShowClickAnalyticData) {
        // An unknown station id ends the call silently, so an event missing its station properties
        // is never sent.
        val station = stationRepository.getById(showAnalyticData.stationId) ?: return
        analyticManager.dispatch(
            analytic {
                amplitude {
                    sendEvent {
                        eventName("a:player_voir_podcast")
                        addProperty {
                            name("chaine")
                            value(station.brand.title)
                        }
                        addProperty {
                            name("station")
                            value(station.title)
                        }
                        addProperty {
                            name("type_station")
                            value(stationTypeTrackingMapper.map(station.type))
                        }
                        addProperty {
                            name("podcast")
                            value(showAnalyticData.showTitle)
                        }
                        // serieTitle, diffusionTitle, the formatted date and the duration each add
                        // a property only when non-null, so an event carries five to nine
                        // properties.
                        showAnalyticData.serieTitle?.let { serieTitleValue ->
                            addProperty {
                                name("podcast_enfant")
                                value(serieTitleValue)
                            }
                        }
                        addProperty {
                            name("type_podcast")
                            // A missing showKind is replaced with "antenne" through orDefault, so
                            // type_podcast is sent with every event.
                            value(showAnalyticData.showKind.orDefault { "antenne" })
                        }
                        showAnalyticData.diffusionTitle?.let { diffusionTitleValue ->
                            addProperty {
                                name("diffusion")
                                value(diffusionTitleValue)
                            }
                        }
                        // The formatter gets the nullable date as it is, and when it returns null
                        // the date_diffusion property is left out.
                        dateTrackingFormatter.format(showAnalyticData.diffusionDate)?.let { date ->
                            addProperty {
                                name("date_diffusion")
                                value(date)
                            }
                        }
                        showAnalyticData.diffusionDuration?.let { diffusionDurationValue ->
                            addProperty {
                                name("duree_diffusion")
                                // The Long is sent as plain decimal text, so 3600 becomes "3600".
                                // Its unit is not set here.
                                value(diffusionDurationValue.toString())
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Input for invoke. stationId is only used for the repository lookup, and the other fields are
     * copied into event properties.
     */
    data class ShowClickAnalyticData(
        val stationId: String,
        val showTitle: String,
        val serieTitle: String?,
        val showKind: String?,
        val diffusionTitle: String?,
        val diffusionDate: Long?,
        val diffusionDuration: Long?
    )
}
