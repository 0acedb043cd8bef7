/*
 * Builds and dispatches one Amplitude analytics event whenever an item is added to or removed from
 * a playlist. The event name comes from the action type. If a station id is given, the station is
 * fetched from the repository; only when that lookup returns a station are properties attached,
 * mixing station data (brand title, tracking name, mapped type) with the show, episode and screen
 * fields passed in. Otherwise the event is still dispatched, carrying only its name.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.domain.analytic.model.ScreenAnalytic
import com.talviren.domain.utils.extension.ifNotNull
import com.talviren.domain.utils.extension.orDefault
import javax.inject.Inject
import com.talviren.domain.station.repository.StationRepository
import com.talviren.domain.analytic.mapper.StationTypeTrackingMapper

class TrackPlaylistActionUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val stationTypeTrackingMapper: StationTypeTrackingMapper,
    private val stationRepository: StationRepository
) {
    /**
     * Each label is sent unchanged as the Amplitude event name.
     */
    enum class PlaylistTypeAnalytic(val label: String) {
        ADDITION("a:playlist_ajout"),
        REMOVAL("a:playlist_retrait")
    }

    /**
     * Input to track; childTitle, expressionDate and expressionDuration become properties only
     * when they are not null.
     */
    data class PlaylistActionAnalytic(
        val type: PlaylistTypeAnalytic,
        val screen: ScreenAnalytic,
        val stationId: String?,
        val showKind: String?,
        val conceptTitle: String,
        val childTitle: String?,
        val expressionTitle: String,
        val expressionDate: String?,
        val expressionDuration: Long?
    )

    /**
     * The repository lookup runs while the event is being built, before dispatch is called.
     */
    fun track(playlistActionAnalytic: PlaylistActionAnalytic) {
        analyticManager.dispatch(analytic {
            amplitude {
                sendEvent {
                    eventName(playlistActionAnalytic.type.label)

                    // Properties are only sent when the station is known
                    playlistActionAnalytic.stationId?.let { stationId ->
                        val station = stationRepository.getById(stationId = stationId)
                        // A null station, whether the id is unknown or stationId itself is null,
                        // skips every property below, including the non-null conceptTitle,
                        // expressionTitle and screen.
                        station?.let {
                            addProperty {
                                name("chaine")
                                value(station.brand.title)
                            }

                            addProperty {
                                name("station")
                                value(station.trackingName)
                            }

                            addProperty {
                                name("type_station")
                                value(stationTypeTrackingMapper.map(station.type))
                            }

                            addProperty {
                                name("type_podcast")
                                // A null showKind is replaced by the given "antenne" value.
                                value(playlistActionAnalytic.showKind.orDefault { "antenne" })
                            }

                            addProperty {
                                name("podcast")
                                value(playlistActionAnalytic.conceptTitle)
                            }

                            // The podcast_enfant property is omitted entirely when there is no
                            // child title, rather than being sent empty.
                            playlistActionAnalytic.childTitle?.let {
                                addProperty {
                                    name("podcast_enfant")
                                    value(it)
                                }
                            }

                            addProperty {
                                name("diffusion")
                                value(playlistActionAnalytic.expressionTitle)
                            }

                            playlistActionAnalytic.expressionDate?.let {
                                addProperty {
                                    name("date_diffusion")
                                    value(it)
                                }
                            }

                            // The duration is sent as its decimal string, so 1800 becomes "1800";
                            // no unit conversion happens here.
                            playlistActionAnalytic.expressionDuration?.ifNotNull { duration ->
                                addProperty {
                                    name("duree_diffusion")
                                    value(duration.toString())
                                }
                            }

                            // The screen name is added last but is still inside the station check,
                            // so it is lost when the station is unknown.
                            addProperty {
                                name("ecran")
                                value(playlistActionAnalytic.screen.screenName)
                            }
                        }
                    }
                }
            }
        })
    }
}
