/*
 * Turns fetch requests for a concept screen into a chain of domain calls, and sends each result
 * back to the screen's state machine as an event through the injected UiEventHandler.
 * handleFetchEvent is the entry point. After a successful concept fetch it loads the station, the
 * optional parent concept, the expressions and, when allowed, the series, one after another. It
 * then starts listeners for concept, expression and download updates. Each listener collects a
 * flow, so the suspend call that starts it does not return until the flow completes or the caller
 * is cancelled. All output leaves through handle, and the class keeps no mutable state of its own.
 */
package com.talviren.radio.talviren.android.screen.concept.presentation.eventhandler

import com.talviren.domain.concept.ConceptFilter
import com.talviren.domain.concept.ConceptModel.Concept
import com.talviren.domain.concept.GetConceptSeriesUseCase
import com.talviren.domain.concept.GetConceptUseCase
import com.talviren.domain.content.usecase.GetConceptExpressionsUseCase
import com.talviren.domain.download.usecase.HasDownloadAvailableUseCase
import com.talviren.domain.player.usecase.GetPlayerStateUseCase
import com.talviren.domain.station.GetStationByIdUseCase
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.presentation.UiEventHandler
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.ConceptEvent
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.FetchEvent
import gg.ConceptUpdatesUseCase
import gg.ExpressionUpdatesUseCase
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConceptUiFetchEventHandler(
    private val eventHandler: UiEventHandler<ConceptUiStateMachine.Event>,
    private val hasDownloadAvailableUseCase: HasDownloadAvailableUseCase,
    private val getExpressionUpdatesUseCase: ExpressionUpdatesUseCase,
    private val getConceptUseCase: GetConceptUseCase,
    private val getConceptExpressionsUseCase: GetConceptExpressionsUseCase,
    private val getConceptSeriesUseCase: GetConceptSeriesUseCase,
    private val getStationByIdUseCase: GetStationByIdUseCase,
    private val getConceptUpdatesUseCase: ConceptUpdatesUseCase,
    private val getPlayerStateEntityUseCase: GetPlayerStateUseCase,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
) {

    internal suspend fun startListeningExpressionUpdate() {
        getExpressionUpdatesUseCase()
            .map { ConceptEvent.UpdateExpression(it) }
            .collect(::handle)
    }

    /**
     * distinctUntilChanged stops repeated values from the use case, so a sequence true, true,
     * false produces two HasAnyDownloadFetched events, not three.
     */
    internal suspend fun startListeningHasAnyDownload() {
        hasDownloadAvailableUseCase()
            .distinctUntilChanged()
            .map { hasDownload -> FetchEvent.HasAnyDownloadFetched(hasDownload) }
            .collect(::handle)
    }

    /**
     * distinctUntilChanged drops equal consecutive states, and conflate lets the collector jump to
     * the newest state when handling falls behind. A burst A, B, C arriving during a slow handle
     * may therefore deliver only A and C.
     */
    private suspend fun startListeningPlayerUpdates() {
        getPlayerStateEntityUseCase.invoke()
            .distinctUntilChanged()
            .conflate()
            .map { ConceptEvent.PlayerStateFetched(it) }
            .collect(::handle)
    }

    /**
     * parentConceptId is passed to the use case, but onFetchConceptSuccess leaves it null. The
     * result, success or failure, is wrapped unchanged in ExpressionsFetched along with a new
     * default filter.
     */
    private suspend fun fetchExpressions(
        id: String,
        title: String,
        parentConceptId: String? = null,
        launchFirst: Boolean,
    ) {
        val filter = ConceptFilter()
        val expressions = getConceptExpressionsUseCase(id, parentConceptId, title)
        handle(
            FetchEvent.ExpressionsFetched(
                mainConceptId = id,
                filter = filter,
                launchFirst = launchFirst,
                expressions = expressions,
            ),
        )
    }

    /**
     * The fetch result is sent as it is, so a failed lookup still reaches the state machine as
     * ParentConceptFetched.
     */
    private suspend fun fetchParentConcept(parentConceptId: String) {
        val parentConcept = getConceptUseCase.fetchConcept(parentConceptId)
        handle(
            FetchEvent.ParentConceptFetched(
                conceptId = parentConceptId,
                parentConcept = parentConcept,
            ),
        )
    }

    /**
     * Returns null when the fetch fails, so mapNotNull drops that update.
     */
    internal suspend fun getConceptIfNotMatching(
        conceptId: String,
        concept: Concept,
    ): Concept? = if (conceptId != concept.id) {
        getConceptUseCase.fetchConcept(conceptId).getOrNull()
    } else {
        getConceptUseCase.fetchConcept(concept.id).getOrNull()
    }

    /**
     * The series result is sent with the title and station id it was requested with. The caller
     * here leaves cursor at null.
     */
    private suspend fun fetchSeries(
        id: String,
        name: String,
        stationId: String,
        cursor: String? = null,
        launchFirst: Boolean,
    ) {
        val filter = ConceptFilter()
        val series = getConceptSeriesUseCase.fetchConceptSeries(id, cursor, ConceptFilter())
        handle(
            FetchEvent.SeriesFetched(
                mainConceptId = id,
                filter = filter,
                concept = series,
                stationId = stationId,
                showTitle = name,
                launchFirst = launchFirst,
            ),
        )
    }

    /**
     * The station lookup runs on the io dispatcher, and the event is handled on the caller's
     * dispatcher once withContext returns.
     */
    private suspend fun fetchStation(stationId: String) {
        val station = withContext(coroutineDispatcherProvider.io) {
            getStationByIdUseCase(stationId)
        }
        handle(
            FetchEvent.StationFetched(
                stationId = stationId,
                station = station,
            ),
        )
    }

    private fun handle(event: ConceptUiStateMachine.Event) {
        eventHandler.handle(event)
    }

    /**
     * Each step sends its own event before the next step starts, so the state machine always sees
     * station, parent, expressions and series in that order.
     */
    private suspend fun onFetchConceptSuccess(
        concept: Concept,
        parentConceptId: String?,
    ) {
        fetchStation(concept.stationId)
        // This uses the parent recorded on the concept itself, while the parentConceptId argument
        // only drives the selection event below.
        concept.parentConceptId?.let { fetchParentConcept(it) }
        fetchExpressions(
            id = concept.id,
            title = concept.title,
            launchFirst = true,
        )
        if (concept.shouldDisplaySeries()) {
            fetchSeries(
                id = concept.id,
                name = concept.title,
                stationId = concept.stationId,
                launchFirst = true,
            )
        }
        // ParentConceptSelected is sent only when the request named a parent, after all fetch
        // events above, and it uses the fetched concept's station id.
        if (parentConceptId != null) {
            handle(ConceptEvent.ParentConceptSelected(concept.stationId, parentConceptId))
        }
        // Suspends while the update listeners keep running
        coroutineScope {
            launch { startListeningConceptUpdates(concept) }
            launch { startListeningExpressionUpdate() }
            launch { startListeningHasAnyDownload() }
        }
    }

    /**
     * An update naming the shown concept, like any other id, is fetched anew before dispatch.
     */
    internal suspend fun startListeningConceptUpdates(concept: Concept) {
        // Updates whose refetch fails are dropped by mapNotNull. The rest go directly to
        // eventHandler, which is what handle would do.
        getConceptUpdatesUseCase()
            .mapNotNull { update ->
                getConceptIfNotMatching(update.conceptId(), concept)
                    ?.let { ConceptEvent.UpdateConcept(it) }
            }
            .collect(eventHandler::handle)
    }

    /**
     * Events other than a concept request or successful expressions need no further fetching here,
     * so those branches do nothing.
     */
    suspend fun handleFetchEvent(event: FetchEvent) {
        when (event) {
            is FetchEvent.ConceptFetchRequest -> {
                event.concept.onSuccess {
                    onFetchConceptSuccess(
                        concept = it,
                        parentConceptId = event.parentConceptId,
                    )
                }
                // A failed concept fetch starts only the download listener, so the screen still
                // receives download availability without concept or expression updates.
                event.concept.onFailure {
                    coroutineScope {
                        launch { startListeningHasAnyDownload() }
                    }
                }
            }

            is FetchEvent.ExpressionsFetched -> {
                // Collecting player state here suspends this call for as long as that flow stays
                // open.
                event.expressions.onSuccess { startListeningPlayerUpdates() }
            }

            is FetchEvent.HasAnyDownloadFetched,
            is FetchEvent.ParentConceptFetched,
            is FetchEvent.SeriesFetched -> Unit

            is FetchEvent.StationFetched -> Unit
        }
    }
}
