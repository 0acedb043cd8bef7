/*
 * Reports the podcast downloads screen to two analytics backends in a single dispatch: an AT
 * Internet page view and an Amplitude event. The caller passes a DownloadPodcastsAnalytic variant.
 * The AT Internet part does not depend on that variant. The Amplitude event takes its name from
 * the variant, and a deletion also looks up the station to attach station and episode properties.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.AnalyticBuilder
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.atinternet.dsl.addViewScreenCustomObjects
import com.talviren.domain.utils.extension.ifNotNull
import com.talviren.domain.utils.extension.orElse
import com.talviren.domain.analytic.formatter.DateTrackingFormatter
import com.talviren.domain.analytic.mapper.StationTypeTrackingMapper
import com.talviren.domain.station.repository.StationRepository
import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.domain.tablet.repository.TabletRepository
import javax.inject.Inject

class TrackDownloadPodcastsScreenUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val stationRepository: StationRepository,
    private val tabletRepository: TabletRepository,
    private val dateTrackingFormatter: DateTrackingFormatter,
    private val stationTypeTrackingMapper: StationTypeTrackingMapper,
) {
    operator fun invoke(downloadPodcastsAnalytic: DownloadPodcastsAnalytic) {
        // Both trackers are configured inside one analytic block, so a single dispatch call
        // carries the AT Internet view and the Amplitude event together.
        analyticManager.dispatch(
            analytic {
                trackAtInternet()

                trackAmplitude(downloadPodcastsAnalytic)
            },
        )
    }

    private fun AnalyticBuilder.trackAtInternet() {
        atinternet {
            // The tablet flag is read from the repository on every invocation, so the custom
            // objects match the device at dispatch time.
            addViewScreenCustomObjects(tabletRepository.isTablet())

            sendView(TrackDownloadPodcastsScreenSendView)
        }
    }

    private fun AnalyticBuilder.trackAmplitude(podcastAnalytics: DownloadPodcastsAnalytic) {
        amplitude {
            sendEvent {
                // The name is set for every variant before the when branch, so the screen variant
                // still sends a named event that has no properties.
                name(podcastAnalytics.name)

                when (podcastAnalytics) {
                    is DownloadPodcastsAnalytic.ScreenDownloadPodcastsAnalytic -> {
                        // Nothing to add
                    }

                    is DownloadPodcastsAnalytic.Delete -> podcastAnalytics.stationId?.let {
                        // If stationId is null or the repository returns no station, the Delete
                        // event is sent with its name only and none of the properties below.
                        val station = stationRepository.getById(it)

                        station?.let {
                            addProperty {
                                key("chaine")
                                value(station.brand.title)
                            }

                            addProperty {
                                key("station")
                                value(station.id)
                            }

                            addProperty {
                                key("type_station")
                                // The station type is passed through the mapper instead of being
                                // sent raw.
                                value(stationTypeTrackingMapper.map(station.type))
                            }

                            addProperty {
                                key("type_podcast")
                                value(podcastAnalytics.showKind.orElse { "antenne" })
                            }

                            addProperty {
                                key("podcast")
                                value(podcastAnalytics.showTitle)
                            }

                            addProperty {
                                key("podcast_enfant")
                                value(podcastAnalytics.serieTitle)
                            }

                            addProperty {
                                key("diffusion")
                                value(podcastAnalytics.title)
                            }

                            addProperty {
                                key("date_diffusion")
                                value(dateTrackingFormatter.format(podcastAnalytics.diffusionDate))
                            }

                            // Duration is optional: when it is null the duree_diffusion key is
                            // left out, and otherwise the Long is sent as text, so 1800 becomes
                            // "1800".
                            podcastAnalytics.duration?.ifNotNull {
                                addProperty {
                                    key("duree_diffusion")
                                    value(it.toString())
                                }
                            }

                            // The screen property is fixed to "telechargements" and does not
                            // depend on the event data.
                            addProperty {
                                key("ecran")
                                value("telechargements")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each variant fixes its own event name through the constructor, so the dispatch code only
     * needs to read name.
     */
    sealed class DownloadPodcastsAnalytic(open val name: String) {
        /** Screen **/
        object ScreenDownloadPodcastsAnalytic : DownloadPodcastsAnalytic(
            name = "v:ecran_telechargements",
        )

        /**
         * Every field is nullable. Only stationId decides whether any properties are attached; the
         * other fields are passed through as they are.
         */
        data class Delete(
            val stationId: String?,
            val title: String?,
            val showTitle: String?,
            val serieTitle: String?,
            val showKind: String?,
            val duration: Long?,
            val diffusionDate: Long?,
        ) : DownloadPodcastsAnalytic(
            name = "a:telechargement_retrait",
        )
    }
}
