/*
 * Builds one Amplitude analytics event for a bookmark being added or removed and passes it to
 * AnalyticManager.dispatch. invoke names the event from the action type's label. When the station
 * id is set and the repository returns a station, it adds station, show, broadcast and screen
 * properties taken from the BookmarkActionAnalytic data. The dispatch call is made in every case,
 * so without a known station the event carries only its name.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.domain.analytic.model.ScreenAnalytic
import com.talviren.domain.utils.extension.ifNotNull
import com.talviren.domain.utils.extension.orElse
import javax.inject.Inject
import com.talviren.domain.station.repository.StationRepository
import com.talviren.domain.analytic.mapper.StationTypeTrackingMapper

class TrackBookmarkActionUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val stationTypeTrackingMapper: StationTypeTrackingMapper,
    private val stationRepository: StationRepository,
) {

    fun invoke(bookmarkActionAnalytic: BookmarkActionAnalytic) {
        analyticManager.dispatch(analytic {
            amplitude {
                sendEvent {
                    // Each enum constant has its own label, so additions and removals are tracked
                    // as separate events.
                    eventName(bookmarkActionAnalytic.type.label)
                    // Properties are only sent when the station is known
                    bookmarkActionAnalytic.stationId?.let { stationRepository.getById(it) }?.let { station ->
                        addProperty {
                            key("chaine")
                            value(station.brand.title)
                        }
                        addProperty {
                            key("station")
                            value(station.title)
                        }
                        addProperty {
                            key("type_station")
                            // The station type is sent through StationTypeTrackingMapper, not as
                            // the raw type value.
                            value(stationTypeTrackingMapper.map(station.type))
                        }
                        addProperty {
                            key("type_podcast")
                            value(
                                bookmarkActionAnalytic.showKind.orElse { "antenne" }
                            )
                        }
                        addProperty {
                            key("podcast")
                            value(bookmarkActionAnalytic.conceptTitle)
                        }
                        addProperty {
                            key("podcast_enfant")
                            // childTitle is nullable but is passed to value unconditionally,
                            // unlike date and duration below, which are skipped when null.
                            value(bookmarkActionAnalytic.childTitle)
                        }
                        addProperty {
                            key("diffusion")
                            value(bookmarkActionAnalytic.expressionTitle)
                        }
                        // date_diffusion is only added when a broadcast date is present.
                        bookmarkActionAnalytic.expressionDate?.let {
                            addProperty {
                                key("date_diffusion")
                                value(it)
                            }
                        }
                        bookmarkActionAnalytic.expressionDuration?.ifNotNull { duration ->
                            addProperty {
                                key("duree_diffusion")
                                // The duration is sent as its decimal string; for example 1800L
                                // becomes "1800".
                                value(duration.toString())
                            }
                        }
                        addProperty {
                            key("ecran")
                            value(bookmarkActionAnalytic.screen.screenName)
                        }
                    }
                }
            }
        })
    }

    /**
     * Input for invoke; only stationId decides whether any properties are attached.
     */
    data class BookmarkActionAnalytic(
        val type: BookmarkTypeAnalytic,
        val screen: ScreenAnalytic,
        val stationId: String?,
        val showKind: String?,
        val conceptTitle: String,
        val childTitle: String?,
        val expressionTitle: String,
        val expressionDate: String?,
        val expressionDuration: Long?,
    )

    /**
     * Each label becomes the Amplitude event name.
     */
    enum class BookmarkTypeAnalytic(val label: String) {
        ADDITION("a:bookmark_ajout"),
        REMOVAL("a:bookmark_retrait"),
    }
}
