/*
 * Sends one Amplitude "filter podcast" analytics event for a station's podcast page. It first
 * resolves the station by id and, if a show id is given, loads that show from the show repository.
 * It then dispatches a single event through the analytics manager, carrying station, podcast,
 * podcast type, tab and screen properties.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.domain.utils.extension.orDefault
import com.talviren.domain.show.ShowRepository
import javax.inject.Inject
import com.talviren.domain.analytic.mapper.StationTypeTrackingMapper
import com.talviren.domain.station.GetStationByIdUseCase

class TrackOpenFilterUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val showRepository: ShowRepository,
    private val getStationByIdUseCase: GetStationByIdUseCase,
    private val stationTypeTrackingMapper: StationTypeTrackingMapper
) {
    suspend operator fun invoke(
        stationId: String?,
        podcastId: String?,
        tabIndex: Int,
        showId: String?,
        podcastType: String?,
    ) {
        // No event is sent when stationId is null or when no station is found for it; both cases
        // return before any tracking work.
        val station = getStationByIdUseCase(stationId ?: return) ?: return
        // A null showId skips the repository call and leaves showEntity null.
        val showEntity = showId?.let { showRepository.getShow(it) }
        analyticManager.dispatch(
            analytic {
                amplitude {
                    sendEvent {
                        name = "a:filtrer_podcast"
                        addProperty {
                            key = "chaine"
                            value = station.brand.title
                        }
                        addProperty {
                            key = "station"
                            value = station.title
                        }
                        addProperty {
                            key = "type_station"
                            value = stationTypeTrackingMapper.map(station.type)
                        }
                        // With a show, its title is sent as "podcast" and podcastId is sent as
                        // "podcast_enfant"; when showEntity is null, the run branch sends
                        // podcastId itself as "podcast".
                        showEntity?.let {
                            addProperty {
                                key = "podcast"
                                value = it.title
                            }
                            addProperty {
                                key = "podcast_enfant"
                                value = podcastId
                            }
                        } ?: run {
                            addProperty {
                                key = "podcast"
                                value = podcastId
                            }
                        }
                        addProperty {
                            key = "type_podcast"
                            // podcastType is passed through orDefault, with "antenne" as the
                            // supplied default.
                            value = podcastType.orDefault { "antenne" }
                        }
                        addProperty {
                            key = "onglet"
                            // Only index 0 maps to "tous_les_episodes"; any other index, such as 1
                            // or -1, is reported as "series".
                            value = if (tabIndex == 0) "tous_les_episodes" else "series"
                        }
                        addProperty {
                            key = "ecran"
                            value = "page_podcast"
                        }
                    }
                }
            }
        )
    }
}
