/*
 * Builds and dispatches one analytic for a share action, combining an Amplitude event, a Firebase
 * event and a Crashlytics log. Callers invoke the use case with a ShareActionAnalytic. If it
 * carries a station id that the repository resolves, the Amplitude event gets brand, station, type
 * and content properties; otherwise the code adds no properties to it. The Firebase event name
 * comes from the screen model, and the Crashlytics message is a fixed string.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.crashlytics.dsl.crashlytics
import com.talviren.analytics.firebase.dsl.firebase
import com.talviren.domain.analytic.model.ScreenAnalytic
import com.talviren.domain.analytic.mapper.StationTypeTrackingMapper
import com.talviren.domain.station.repository.StationRepository
import com.talviren.domain.utils.extension.ifNotNull
import com.talviren.domain.utils.extension.orDefault
import javax.inject.Inject

class TrackShareActionUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val stationTypeTrackingMapper: StationTypeTrackingMapper,
    private val stationRepository: StationRepository,
) {
    /**
     * The station lookup is a plain call made inside the DSL blocks, so it runs when those blocks
     * are evaluated rather than as a separate step.
     */
    operator fun invoke(shareActionAnalytic: ShareActionAnalytic) {
        analyticManager.dispatch(
            analytic {
                amplitude {
                    sendEvent {
                        eventName("a:partage")

                        // Both lets short-circuit: a null stationId, or a getById that returns
                        // null, skips every property below. That includes the screen name and the
                        // content titles, even though they do not depend on the station.
                        shareActionAnalytic.stationId?.let { stationId ->
                            stationRepository.getById(stationId)?.let {
                                addProperty {
                                    key("chaine")
                                    value(it.brand.title)
                                }
                                addProperty {
                                    key("station")
                                    value(it.title)
                                }
                                addProperty {
                                    key("type_station")
                                    value(stationTypeTrackingMapper.map(it.type))
                                }
                                // A null showKind is reported as "antenne" through orDefault, so
                                // this property always has a value once a station is found.
                                addProperty {
                                    key("type_podcast")
                                    value(
                                        shareActionAnalytic.showKind.orDefault {
                                            "antenne"
                                        },
                                    )
                                }
                                addProperty {
                                    key("podcast")
                                    value(shareActionAnalytic.conceptTitle)
                                }
                                addProperty {
                                    key("podcast_enfant")
                                    value(shareActionAnalytic.childTitle)
                                }
                                addProperty {
                                    key("diffusion")
                                    value(shareActionAnalytic.expressionTitle)
                                }
                                // Date and duration are added only when they are non-null, while
                                // the nullable childTitle above is passed to value as it is.
                                shareActionAnalytic.expressionDate?.let {
                                    addProperty {
                                        key("date_diffusion")
                                        value(it)
                                    }
                                }
                                shareActionAnalytic.expressionDuration?.ifNotNull {
                                    addProperty {
                                        // The duration is sent as its decimal string, so 3600
                                        // becomes "3600".
                                        key("duree_diffusion")
                                        value(it.toString())
                                    }
                                }
                                addProperty {
                                    key("ecran")
                                    value(shareActionAnalytic.screen.screenName)
                                }
                            }
                        }
                    }
                }
                // The Firebase and Crashlytics parts do not depend on the station lookup and are
                // built for every call.
                firebase {
                    event {
                        name(shareActionAnalytic.screen.shareEvent)
                    }
                }
                crashlytics {
                    log {
                        message("Action: ACTION_TYPE_SHOW_SCREEN_SHARE_CLICK")
                    }
                }
            },
        )
    }

    /**
     * This is the input to invoke. Its screen supplies both the Amplitude "ecran" value and the
     * Firebase event name.
     */
    data class ShareActionAnalytic(
        val screen: ScreenAnalytic,
        val stationId: String?,
        val showKind: String?,
        val conceptTitle: String,
        val childTitle: String?,
        val expressionTitle: String,
        val expressionDate: String?,
        val expressionDuration: Long?,
    )
}
