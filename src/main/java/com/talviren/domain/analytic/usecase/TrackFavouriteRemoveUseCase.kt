/*
 * Records the removal of a favourite as analytics events. exec looks up the optional show and the
 * station first, then builds and dispatches events through AnalyticManager. The first dispatch
 * carries an Amplitude event, sent only when a screen name can be resolved, and a Batch tag
 * removal. A second, separate dispatch sends a Firebase event. Input arrives as the add use case's
 * FavouriteAddInfo type, so add and remove tracking share one property shape.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.batch.dsl.batch
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.domain.station.model.StationType
import com.talviren.domain.utils.extension.firstOrDefault
import com.talviren.analytics.firebase.dsl.firebase
import javax.inject.Inject
import navigation.ViewScreen
import screentracking.ScreenNameMapper
import com.talviren.domain.show.ShowRepository
import com.talviren.domain.station.repository.StationRepository

class TrackFavouriteRemoveUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val showRepository: ShowRepository,
    private val stationRepository: StationRepository,
) {
    suspend fun exec(viewScreen: ViewScreen?, properties: TrackFavouriteAddUseCase.FavouriteAddInfo) {
        // The show is fetched only when showId is non-null; a null show here changes which podcast
        // properties the Amplitude event gets.
        val show = properties.showId()?.let { showRepository.getShow(it) }

        // An unknown station ends exec before either dispatch, so no Amplitude, Batch or Firebase
        // event is sent at all.
        val station = stationRepository.findStation(properties.stationId()) ?: return

        analyticManager.dispatch(analytic {
            // Without a viewScreen, or when the mapper returns null, the Amplitude block is
            // skipped, but the Batch block in the same analytic still runs.
            if (viewScreen != null) {
                ScreenNameMapper.toScreenName(viewScreen)?.let { screenName ->
                    amplitude {
                        sendEvent {
                            name("a:favoris_retrait")

                            addProperty {
                                key("ecran")
                                value(screenName)
                            }

                            addProperty {
                                key("chaine")
                                value(station.brand().name())
                            }

                            addProperty {
                                key("station")
                                value(station.stationName())
                            }

                            addProperty {
                                key("type_station")
                                value(StationType.fromCode(station.typeCode()))
                            }

                            // With a parent show, "podcast" holds the show's title and
                            // "podcast_enfant" the item's title; without one, the item's title
                            // goes under "podcast".
                            if (show != null) {
                                addProperty {
                                    key("podcast")
                                    value(show.podcastTitle())
                                }

                                addProperty {
                                    key("podcast_enfant")
                                    value(properties.title())
                                }
                            } else {
                                addProperty {
                                    key("podcast")
                                    value(properties.title())
                                }
                            }

                            addProperty {
                                key("type_podcast")
                                value(properties.podcastTypes().firstOrDefault { "antenne" })
                            }
                        }
                    }
                }
            }

            batch {
                removeTag {
                    key("favorite_shows")
                    value(properties.title())
                }
            }
        })

        // Firebase goes out in its own dispatch, after the Amplitude and Batch analytic.
        analyticManager.dispatch(analytic {
            firebase {
                event {
                    name("rf_favorite_remove")
                    param {
                        key("show_title")
                        value(properties.title())
                    }
                }
            }
        })
    }

    companion object
}
