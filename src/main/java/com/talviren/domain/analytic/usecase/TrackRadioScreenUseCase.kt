/*
 * Turns one RadioAnalytic into a single analytics dispatch to AnalyticManager. Only the home
 * directs view adds an AT Internet screen view, and every case builds an Amplitude event named
 * after its type. Direct clicks also look up the station through StationRepository and attach
 * screen, click, station and podcast properties. Station data and the tablet flag are read from
 * the repositories while the block is built.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.atinternet.dsl.addViewScreenCustomObjects
import com.talviren.domain.station.model.StationType.Companion.toApiValue
import com.talviren.domain.utils.extension.orElse
import com.talviren.domain.analytic.utils.ScreenNameResolver
import com.talviren.domain.station.repository.StationRepository
import com.talviren.domain.tablet.repository.TabletRepository
import javax.inject.Inject

class TrackRadioScreenUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val stationRepository: StationRepository,
    private val tabletRepository: TabletRepository,
) {
    /**
     * The whole payload for both trackers is built inside one analytic block and passed to a
     * single dispatch call.
     */
    fun exec(radioAnalytic: RadioAnalytic) {
        analyticManager.dispatch(
            analytic {
                // Only the home screen view is sent to AT Internet
                if (radioAnalytic is RadioAnalytic.HomeDirectsView) {
                    atinternet {
                        // isTablet() is read here, on each view event, so the custom objects
                        // follow the current device form.
                        addViewScreenCustomObjects(tabletRepository.isTablet())
                        sendView {
                            level2(1)
                            name("ecran_home_directs")
                        }
                    }
                }
                amplitude {
                    sendEvent {
                        // Cell and Play share the type "a:direct_clic", so only the type_clic
                        // property tells them apart.
                        eventName(radioAnalytic.type)

                        if (radioAnalytic is RadioAnalytic.DirectClick) {
                            // When no station matches the id, the early return leaves this event
                            // block with only its name and none of the properties below.
                            val station = stationRepository.getById(radioAnalytic.stationId)
                            station ?: return@sendEvent

                            addProperty {
                                name("ecran")
                                value("home_directs")
                            }
                            addProperty {
                                name("type_clic")
                                // This is "vignette" for Cell and "play_stop" for Play, fixed by
                                // each subclass constructor.
                                value(radioAnalytic.clickType)
                            }
                            addProperty {
                                name("chaine")
                                value(station.brand.trackingName)
                            }
                            addProperty {
                                name("station")
                                value(station.title)
                            }
                            addProperty {
                                name("type_station")
                                value(station.type.toApiValue())
                            }

                            // When showKind is missing, orElse supplies "antenne", so this
                            // property is present on every click whose station was found.
                            addProperty {
                                name("type_podcast")
                                value(
                                    radioAnalytic.showKind.orElse { "antenne" },
                                )
                            }
                            // Both podcast properties depend on showTitle being non-null, while
                            // serieTitle may still be null when passed to the resolver.
                            radioAnalytic.showTitle?.let { showTitle ->
                                addProperty {
                                    name("podcast")
                                    value(
                                        ScreenNameResolver.resolve(showTitle, radioAnalytic.serieTitle),
                                    )
                                }

                                // podcast_enfant is added only when resolveName returns a non-null
                                // name.
                                ScreenNameResolver.resolveName(showTitle, radioAnalytic.serieTitle)
                                    ?.let { podcastName ->
                                        addProperty {
                                            name("podcast_enfant")
                                            value(podcastName)
                                        }
                                    }
                            }
                        }
                    }
                }
            },
        )
    }

    /**
     * type is used as the Amplitude event name for every case.
     */
    sealed class RadioAnalytic(val type: String) {

        object HomeDirectsView : RadioAnalytic("v:ecran_home_directs")

        /**
         * The subclasses differ only in the clickType they pass up, and they override the open
         * fields so these values take part in data class equality and copy.
         */
        sealed class DirectClick(
            val clickType: String,
            open val stationId: String,
            open val showTitle: String?,
            open val serieTitle: String?,
            open val showKind: String?,
        ) : RadioAnalytic("a:direct_clic") {

            data class Cell(
                override val stationId: String,
                override val showTitle: String?,
                override val serieTitle: String?,
                override val showKind: String?,
            ) : DirectClick("vignette", stationId, showTitle, serieTitle, showKind)

            data class Play(
                override val stationId: String,
                override val showTitle: String?,
                override val serieTitle: String?,
                override val showKind: String?,
            ) : DirectClick("play_stop", stationId, showTitle, serieTitle, showKind)
        }
    }

    companion object
}
