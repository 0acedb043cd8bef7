/*
 * Reports that a podcast download was added or removed, sending it to two analytics backends in
 * one dispatch. Invoking the use case builds a single analytic with a DSL. The AT Internet block
 * sends a page view tagged with the device form factor. The Amplitude block sends an event named
 * after the action type. The Amplitude properties sit inside a station lookup by id, so when the
 * id is null or the lookup yields null, the event carries only its name.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.atinternet.dsl.addViewScreenCustomObjects
import com.talviren.domain.analytic.model.ScreenAnalytic
import com.talviren.domain.utils.extension.orDefault
import javax.inject.Inject
import com.talviren.domain.analytic.mapper.StationTypeTrackingMapper
import com.talviren.domain.station.repository.StationRepository
import com.talviren.domain.tablet.repository.TabletRepository

class TrackDownloadPodcastActionUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val stationTypeTrackingMapper: StationTypeTrackingMapper,
    private val stationRepository: StationRepository,
    private val tabletRepository: TabletRepository,
) {
    /**
     * Both repositories are queried from inside the builder blocks, so the tablet flag and the
     * station are read while this call builds its analytic.
     */
    operator fun invoke(downloadActionAnalytic: DownloadActionAnalytic) {
        analyticManager.dispatch(
            analytic {
                atinternet {
                    addViewScreenCustomObjects(
                        isTablet = tabletRepository.isTablet(),
                    )
                    // The view takes the screen's page name, while the Amplitude event below takes
                    // the same screen's screen name.
                    sendView {
                        level2(1)
                        name(downloadActionAnalytic.screen.pageName)
                    }
                }
                amplitude {
                    sendEvent {
                        eventName(downloadActionAnalytic.type.value)

                        // Every property depends on the station lookup, so showKind, the titles
                        // and the screen are sent only when a station is found, even though they
                        // do not come from the station.
                        downloadActionAnalytic.stationId
                            ?.let { stationRepository.getById(it) }
                            ?.let { station ->
                                addProperty {
                                    key("chaine")
                                    value(station.brand.trackingName)
                                }
                                addProperty {
                                    key("station")
                                    value(station.trackingName)
                                }
                                addProperty {
                                    key("type_station")
                                    value(stationTypeTrackingMapper.map(station.type))
                                }
                                addProperty {
                                    key("type_podcast")
                                    // When showKind is absent, orDefault supplies "antenne", so
                                    // type_podcast gets a value whenever the station is found.
                                    value(
                                        downloadActionAnalytic.showKind.orDefault { "antenne" }
                                    )
                                }
                                addProperty {
                                    key("podcast")
                                    value(downloadActionAnalytic.conceptTitle)
                                }
                                addProperty {
                                    key("podcast_enfant")
                                    value(downloadActionAnalytic.childTitle)
                                }
                                addProperty {
                                    key("diffusion")
                                    value(downloadActionAnalytic.expressionTitle)
                                }
                                // Date and duration are optional, and each property is added only
                                // when its value is non-null, so the key is left out rather than
                                // sent empty.
                                downloadActionAnalytic.expressionDate
                                    ?.let {
                                        addProperty {
                                            key("date_diffusion")
                                            value(it)
                                        }
                                    }
                                downloadActionAnalytic.expressionDuration
                                    ?.let {
                                        addProperty {
                                            key("duree_diffusion")
                                            // The Long is turned into its decimal text; for
                                            // example, 1800 becomes "1800".
                                            value("$it")
                                        }
                                    }
                                addProperty {
                                    key("ecran")
                                    value(downloadActionAnalytic.screen.screenName)
                                }
                            }
                    }
                }
            }
        )
    }

    /**
     * Holds the input for one call; only stationId decides whether any Amplitude property is sent.
     */
    data class DownloadActionAnalytic(
        val type: DownloadActionTypeAnalytic,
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
     * Each value is used as-is as the Amplitude event name, so changing it renames the event as it
     * is recorded.
     */
    enum class DownloadActionTypeAnalytic(val value: String) {
        ADDITION("a:telechargement_ajout"),
        REMOVAL("a:telechargement_retrait");
    }
}
