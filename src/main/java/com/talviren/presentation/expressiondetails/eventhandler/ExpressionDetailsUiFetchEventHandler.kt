/*
 * Reacts to loaded data for an expression details screen by fetching the related station and
 * starting long-running collections of expression, player-state and concept updates. Each
 * collection turns the emitted values into screen events and passes them to the shared
 * UiEventHandler. The entry point is handleFetchEvent; everything else is reached from it or
 * called directly by the owner.
 */
package com.talviren.presentation.expressiondetails.eventhandler

import com.talviren.domain.concept.GetConceptUseCase
import com.talviren.domain.player.usecase.GetPlayerStateUseCase
import gg.ConceptUpdatesUseCase
import gg.ExpressionUpdatesUseCase
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.talviren.domain.station.GetStationByIdUseCase
import com.talviren.presentation.UiEventHandler
import com.talviren.domain.expression.AodDiffusionResponse
import com.talviren.presentation.expressiondetails.statemachine.Event as ExpressionDetailsEvent
import com.talviren.domain.concept.ConceptModel
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.domain.station.Station

internal class ExpressionDetailsUiFetchEventHandler(
    private val eventHandler: UiEventHandler<ExpressionDetailsEvent>,
    private val getExpressionUpdatesUseCase: ExpressionUpdatesUseCase,
    private val getStationByIdUseCase: GetStationByIdUseCase,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val getPlayerStateEntityUseCase: GetPlayerStateUseCase,
    private val getConceptUpdatesUseCase: ConceptUpdatesUseCase,
    private val getConceptUseCase: GetConceptUseCase,
) {

    /**
     * The station fetch finishes before any listener starts. coroutineScope then runs both
     * collections concurrently and returns only after both have completed or been cancelled.
     */
    private suspend fun onFetchExpressionDetailsSuccess(response: AodDiffusionResponse) {
        fetchStation(response.concept.stationId)
        coroutineScope {
            launch {
                startListeningExpressionUpdate()
            }
            launch {
                startListeningPlayerUpdates()
            }
        }
    }

    /**
     * coroutineScope keeps this call suspended until the launched expression collection ends.
     */
    private suspend fun onFetchStationDetailsSuccess(station: Station?) = coroutineScope {
        launch {
            startListeningExpressionUpdate()
        }
    }

    /**
     * Each update's concept is fetched again, and failed fetches are dropped by mapNotNull.
     * Successful fetches are sent straight to the handler, bypassing the private handle.
     */
    internal suspend fun startListeningConceptUpdates(concept: ConceptModel.Concept) {
        getConceptUpdatesUseCase()
            .mapNotNull { update ->
                getConceptIfNotMatching(update.conceptId(), concept)
                    ?.let(ExpressionDetailsEvent.DataLoaded::ConceptDetailsLoaded)
            }
            .collect(eventHandler::handle)
    }

    internal suspend fun startListeningExpressionUpdate() {
        getExpressionUpdatesUseCase()
            .map { ExpressionDetailsEvent.ExpressionUpdated(it) }
            .collect(::handle)
    }

    /**
     * Nulls are removed before consecutive duplicates are dropped. For example, A, A, null, A, B
     * becomes A, A, A, B after filtering, and only A, B is emitted.
     */
    internal suspend fun startListeningPlayerUpdates() {
        getPlayerStateEntityUseCase()
            .filterNotNull()
            .distinctUntilChanged()
            .map { ExpressionDetailsEvent.PlayerStateUpdated(it) }
            .collect(::handle)
    }

    /**
     * The blocking lookup runs on the IO dispatcher. The event is then emitted back on the
     * caller's context.
     */
    private suspend fun fetchStation(stationId: String) {
        val station = withContext(coroutineDispatcherProvider.io) {
            getStationByIdUseCase(stationId)
        }
        handle(ExpressionDetailsEvent.DataLoaded.StationLoaded(stationId, station))
    }

    // Fetches the concept for that id anew, the shown one included, so its update is reflected.
    internal suspend fun getConceptIfNotMatching(
        conceptId: String,
        concept: ConceptModel.Concept
    ): ConceptModel.Concept? {
        return getConceptUseCase.fetchConcept(conceptId).getOrNull()
    }

    private fun handle(event: ExpressionDetailsEvent) {
        eventHandler.handle(event)
    }

    /**
     * A failed ExpressionDetailsLoaded result and any other DataLoaded subtype are ignored, so no
     * listener is started for them.
     */
    suspend fun handleFetchEvent(event: ExpressionDetailsEvent.DataLoaded) {
        if (event is ExpressionDetailsEvent.DataLoaded.ExpressionDetailsLoaded) {
            val result = event.result
            if (result.isSuccess) {
                onFetchExpressionDetailsSuccess(result.getOrThrow())
            }
        } else if (event is ExpressionDetailsEvent.DataLoaded.StationLoaded) {
            onFetchStationDetailsSuccess(event.station)
        }
    }
}
