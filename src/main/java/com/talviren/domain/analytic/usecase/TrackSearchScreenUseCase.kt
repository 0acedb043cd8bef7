/*
 * Builds one analytics dispatch from a search-screen event. Every event sends an Amplitude event
 * named after the event. A screen view also adds an AT Internet view, which carries the tablet
 * flag, and a Firebase call. For a click, the Amplitude event first gets shared properties from
 * the station lookup, then properties specific to a diffusion or a show result. The sealed event
 * hierarchy decides which of these branches runs.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.AnalyticEventBuilder
import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.analytics.AnalyticBuilder
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.atinternet.dsl.addViewScreenCustomObjects
import com.talviren.domain.analytic.usecase.TrackSearchScreenUseCase.SearchEvent.ScreenViewEvent
import com.talviren.domain.analytic.usecase.TrackSearchScreenUseCase.SearchEvent.SearchClickEvent
import com.talviren.domain.analytic.usecase.TrackSearchScreenUseCase.SearchEvent.SearchClickEvent.DiffusionClickEvent
import com.talviren.domain.analytic.usecase.TrackSearchScreenUseCase.SearchEvent.SearchClickEvent.ShowClickEvent
import com.talviren.analytics.firebase.dsl.firebase
import com.talviren.domain.analytic.formatter.DateTrackingFormatter
import javax.inject.Inject
import com.talviren.domain.station.repository.StationRepository
import com.talviren.domain.tablet.repository.TabletRepository

/**
 * The station repository is read only for click events, and the tablet repository only for screen
 * views.
 */
class TrackSearchScreenUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val stationRepository: StationRepository,
    private val tabletRepository: TabletRepository,
    private val dateTrackingFormatter: DateTrackingFormatter
) {

    /**
     * Everything is collected into a single analytic and dispatched once, so a screen view
     * produces both its view tracking and a property-less Amplitude event together.
     */
    operator fun invoke(searchAnalytic: SearchEvent) {
        analyticManager.dispatch(
            analytic {
                // Screen-view tracking sits on the outer builder, outside the Amplitude block,
                // because it targets AT Internet and Firebase.
                if (searchAnalytic is ScreenViewEvent) {
                    trackScreenView()
                }
                amplitude {
                    sendEvent {
                        eventName(searchAnalytic.name)
                        if (searchAnalytic is SearchClickEvent) {
                            trackCommonClick(searchAnalytic)
                            // The common properties come first. If the station is unknown,
                            // trackCommonClick returns early, but the return only leaves that
                            // function, so the diffusion or show properties below are still added.
                            when (searchAnalytic) {
                                is DiffusionClickEvent -> trackDiffusionClick(searchAnalytic)
                                is ShowClickEvent -> trackShowClick(searchAnalytic)
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * The station is looked up on every click, and its title and id are sent rather than trusted
     * from the event.
     */
    private fun AnalyticEventBuilder.trackCommonClick(
        searchClick: SearchClickEvent
    ) {
        // Nothing is tracked when the station is unknown
        val station = stationRepository.getById(searchClick.stationId) ?: return
        addProperty {
            key("position_resultat")
            // The position is sent as a decimal string, so a position of 3 becomes "3".
            value(searchClick.position.toString())
        }
        addProperty {
            key("recherche")
            // A null search key becomes an empty string, so "recherche" is present on every click
            // where the station is found.
            value(searchClick.searchKey.orEmpty())
        }
        addProperty {
            key("station")
            value(station.title)
        }
        addProperty {
            key("id_station")
            // This is the id held by the returned station, not the stationId carried by the event.
            value(station.id)
        }
        addProperty {
            key("type_emission")
            value(searchClick.showKind.orEmpty())
        }
    }

    private fun AnalyticEventBuilder.trackDiffusionClick(
        diffusion: DiffusionClickEvent
    ) {
        addProperty {
            key("titre_diffusion")
            value(diffusion.diffusionTitle)
        }
        addProperty {
            key("titre_emission")
            value(diffusion.showTitle)
        }
        addProperty {
            key("date_diffusion")
            // The raw start time is not sent; its text comes entirely from the injected formatter.
            value(dateTrackingFormatter.format(diffusion.diffusionStartTime))
        }
        addProperty {
            key("duree_diffusion")
            // The duration is sent unchanged as a string, with no unit conversion.
            value(diffusion.diffusionDuration.toString())
        }
        addProperty {
            key("type_resultat")
            value("diffusion")
        }
        // Only diffusion clicks send the series title, and only when it is non-null; show clicks
        // never read serieTitle.
        diffusion.serieTitle?.let {
            addProperty {
                key("titre_serie")
                value(it)
            }
        }
    }

    private fun AnalyticEventBuilder.trackShowClick(
        show: ShowClickEvent
    ) {
        addProperty {
            key("type_resultat")
            value("emission")
        }
        // The parent show's title, when present, takes the place of the show's own title
        val playId = show.parentShowTitle ?: show.showTitle
        // For example, parent "A" with show "B" sends titre_emission "A" and titre_episode "B".
        // With no parent, titre_emission is "B" and titre_episode is left out.
        val showTitle = if (show.parentShowTitle != null) show.showTitle else null
        addProperty {
            key("titre_emission")
            value(playId)
        }
        if (showTitle != null) {
            addProperty {
                key("titre_episode")
                value(showTitle)
            }
        }
    }

    private fun AnalyticBuilder.trackScreenView() {
        atinternet {
            addViewScreenCustomObjects(tabletRepository.isTablet())
            // The view is configured through a function reference rather than an inline lambda.
            sendView(TrackScreenViewConfigureView::configureView)
        }
        firebase(TrackScreenViewConfigureFirebase::configureFirebase)
    }

    /**
     * The name becomes the Amplitude event name for every subtype.
     */
    sealed class SearchEvent(val name: String) {

        /**
         * Every click subtype shares this one event name, so results are told apart only by the
         * type_resultat property.
         */
        sealed class SearchClickEvent : SearchEvent("a:recherche_clic") {
            abstract val searchKey: String?
            abstract val stationId: String
            abstract val showTitle: String
            abstract val showKind: String?
            abstract val serieTitle: String?
            abstract val position: Int

            /**
             * Cell and Play carry identical fields and go through the same tracking, so the
             * tracked properties do not say which of the two it was.
             */
            sealed class DiffusionClickEvent : SearchClickEvent() {
                abstract val diffusionTitle: String
                abstract val diffusionStartTime: Long
                abstract val diffusionDuration: Long

                data class Cell(
                    override val searchKey: String?,
                    override val stationId: String,
                    override val showTitle: String,
                    override val showKind: String?,
                    override val serieTitle: String?,
                    override val position: Int,
                    override val diffusionTitle: String,
                    override val diffusionStartTime: Long,
                    override val diffusionDuration: Long
                ) : DiffusionClickEvent()

                data class Play(
                    override val searchKey: String?,
                    override val stationId: String,
                    override val showTitle: String,
                    override val showKind: String?,
                    override val serieTitle: String?,
                    override val position: Int,
                    override val diffusionTitle: String,
                    override val diffusionStartTime: Long,
                    override val diffusionDuration: Long
                ) : DiffusionClickEvent()
            }

            /**
             * A show click's titre_emission comes from parentShowTitle when one is set, otherwise
             * from showTitle.
             */
            sealed class ShowClickEvent : SearchClickEvent() {
                abstract val parentShowTitle: String?

                data class Cell(
                    override val searchKey: String?,
                    override val stationId: String,
                    override val showTitle: String,
                    override val showKind: String?,
                    override val serieTitle: String?,
                    override val position: Int,
                    override val parentShowTitle: String?
                ) : ShowClickEvent()

                /**
                 * Favorite is tracked exactly like Cell, and nothing in the tracked properties
                 * tells them apart.
                 */
                data class Favorite(
                    override val searchKey: String?,
                    override val stationId: String,
                    override val showTitle: String,
                    override val showKind: String?,
                    override val serieTitle: String?,
                    override val position: Int,
                    override val parentShowTitle: String?
                ) : ShowClickEvent()
            }
        }

        /**
         * As a singleton with no fields, it adds no Amplitude properties beyond its name.
         */
        object ScreenViewEvent : SearchEvent(
            name = "v:ecran_recherche_resultats"
        )
    }
}
