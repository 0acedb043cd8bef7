/*
 * Turns each show-screen event into at most one dispatch through AnalyticManager. Every branch
 * except SearchDiffusionsClickEvent first resolves the station by id, and sends nothing when that
 * lookup yields null. The tracked ViewScreen case builds its AT Internet, Batch and Crashlytics
 * payloads inline. The other cases hand the event and station to separate analytic classes.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.analytics.batch.dsl.batch
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.atinternet.dsl.addViewScreenCustomObjects
import com.talviren.analytics.crashlytics.dsl.crashlytics
import javax.inject.Inject
import com.talviren.domain.show.ShowRepository
import com.talviren.domain.station.GetStationByIdUseCase
import com.talviren.domain.tablet.repository.TabletRepository

class TrackShowScreenUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val showRepository: ShowRepository,
    private val tabletRepository: TabletRepository,
    private val getStationByIdUseCase: GetStationByIdUseCase,
) {
    /**
     * Must be called from a coroutine, and the event's type alone decides which providers receive
     * data.
     */
    suspend operator fun invoke(action: ShowScreenEvent) {
        when (action) {
            is ShowScreenEvent.TrackedEvent -> {
                when (action) {
                    is ShowScreenEvent.TrackedEvent.ViewScreen -> {
                        // The elvis return leaves invoke entirely, so an unknown stationId sends
                        // nothing to any provider.
                        val station =
                            getStationByIdUseCase(action.stationId) ?: return
                        analyticManager.dispatch(
                            analytic {
                                atinternet {
                                    // The custom objects attached to this view depend on whether
                                    // the device is reported as a tablet.
                                    addViewScreenCustomObjects(tabletRepository.isTablet())
                                    sendView {
                                        // The page is reported under level2 1, with the station's
                                        // brand title as chapter 2 and the show title as chapter
                                        // 3.
                                        level2(1)
                                        name("page_emission")
                                        chapter2(station.brand.title)
                                        chapter3(action.showTitle)
                                    }
                                }
                                batch {
                                    event {
                                        name("visited_show")
                                        label(action.showTitle)
                                        data {
                                            key("is_favourite")
                                            // The Boolean is sent as the text "true" or "false".
                                            value(action.isFavorite.toString())
                                        }
                                    }
                                }
                                crashlytics {
                                    log {
                                        // For this subtype the message is always
                                        // "v:ecran_page_podcast", which it inherits from
                                        // TrackedEvent.
                                        message(action.eventName)
                                        tag(action.showTitle)
                                    }
                                }
                            }
                        )
                    }

                    is ShowScreenEvent.TrackedEvent.PageChanged -> {
                        val station =
                            getStationByIdUseCase(action.stationId) ?: return
                        // The parent show is fetched only when parentShowId is present; otherwise
                        // ShowPageAnalytic receives a null show.
                        val show = action.parentShowId?.let { showRepository.getShow(it) }
                        analyticManager.dispatch(
                            analytic(ShowPageAnalytic(show, station, action))
                        )
                    }

                    is ShowScreenEvent.TrackedEvent.Share -> {
                        val station =
                            getStationByIdUseCase(action.stationId) ?: return
                        analyticManager.dispatch(
                            analytic(SharePageAnalytic(action, station))
                        )
                    }

                    is ShowScreenEvent.TrackedEvent.SearchDiffusionsClickEvent -> {
                        // This branch needs no station, so it dispatches even when the other
                        // branches would return early.
                        analyticManager.dispatch(
                            analytic(FirebaseScreenAnalytic(action))
                        )
                    }
                }
            }

            is ShowScreenEvent.StationShowEvent -> {
                // The lookup runs before the subtype match, so every StationShowEvent needs a
                // station that resolves.
                val station =
                    getStationByIdUseCase(action.stationId) ?: return
                when (action) {
                    is ShowScreenEvent.StationShowEvent.ViewScreen ->
                        analyticManager.dispatch(analytic(ShowScreenAnalyticsConfigurer(station, action)::configureAnalytic))
                }
            }
        }
    }

    sealed class ShowScreenEvent {
        sealed class StationShowEvent : ShowScreenEvent() {
            /**
             * Declared abstract so that the outer branch can resolve the station before it knows
             * the concrete subtype.
             */
            abstract val stationId: String

            data class ViewScreen(
                override val stationId: String,
                val showTitle: String
            ) : StationShowEvent()
        }

        /**
         * Each subtype fixes eventName through this constructor, so callers never supply it.
         */
        sealed class TrackedEvent(val eventName: String) : ShowScreenEvent() {
            data class ViewScreen(
                val stationId: String,
                val showTitle: String,
                val parentShowId: String?,
                val showKind: String?,
                val isFavorite: Boolean
            ) : TrackedEvent("v:ecran_page_podcast")

            data class Share(val title: String, val stationId: String, val kind: String?) :
                TrackedEvent("a:partage")

            data class PageChanged(
                val stationId: String,
                val showTitle: String,
                val parentShowId: String?,
                val showKind: String?,
                val isFavorite: Boolean,
                val isSeriesTab: Boolean
            ) : TrackedEvent("v:ecran_page_podcast")

            object SearchDiffusionsClickEvent : TrackedEvent("rf_show_search_diffusions_click")
        }
    }
}
