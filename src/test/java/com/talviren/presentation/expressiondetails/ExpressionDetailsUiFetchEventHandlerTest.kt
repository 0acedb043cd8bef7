/*
 * Builds the fetch event handler on repositories that answer every call with an empty flow or
 * null, then passes it one loaded-expression event whose successful result holds an expression and
 * its concept. Each event the handler sends back goes through the anonymous UiEventHandler into a
 * list. The test then requires exactly one StationLoaded event carrying the station id "nord",
 * which the expression and the concept both hold.
 */
package com.talviren.presentation.expressiondetails

import com.talviren.domain.concept.ConceptFavoriteStatusRepository
import com.talviren.domain.concept.ConceptModel
import com.talviren.domain.concept.ConceptRepository
import com.talviren.domain.concept.GetConceptUseCase
import com.talviren.domain.content.usecase.ConsolidateConceptUseCase
import com.talviren.domain.content.usecase.IsConceptFavoriteStatusUseCase
import com.talviren.domain.download.DownloadRepository
import com.talviren.domain.expression.AodDiffusionResponse
import com.talviren.domain.player.repository.PlayerRepository
import com.talviren.domain.player.usecase.GetPlayerStateUseCase
import com.talviren.domain.station.GetStationByIdUseCase
import com.talviren.domain.station.repository.StationRepository
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.presentation.UiEventHandler
import com.talviren.presentation.expressiondetails.eventhandler.ExpressionDetailsUiFetchEventHandler
import com.talviren.presentation.expressiondetails.statemachine.Event
import gg.ConceptUpdatesUseCase
import gg.ExpressionUpdatesUseCase
import java.lang.reflect.Proxy
import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ExpressionDetailsUiFetchEventHandlerTest {

    @Test
    fun loadedExpressionLooksUpItsConceptsStation() = runBlocking {
        // Collects, in order, every event the handler sends back while it handles the fetch event.
        val events = mutableListOf<Event>()
        // Every use case here wraps a proxy from empty(), so none of them supplies data or
        // updates. What the test checks has to come from the event passed in.
        val handler = ExpressionDetailsUiFetchEventHandler(
            object : UiEventHandler<Event> {
                override fun handle(event: Event) {
                    events += event
                }
            },
            ExpressionUpdatesUseCase(empty<DownloadRepository>()),
            GetStationByIdUseCase(empty<StationRepository>()),
            CoroutineDispatcherProvider(),
            GetPlayerStateUseCase(empty<PlayerRepository>()),
            ConceptUpdatesUseCase(empty<ConceptFavoriteStatusRepository>()),
            GetConceptUseCase(empty<ConceptRepository>(), ConsolidateConceptUseCase(IsConceptFavoriteStatusUseCase(empty()))),
        )
        // The concept's id "concept-1" matches the expression's concept id, and both carry station
        // "nord".
        val concept = ConceptModel.Concept("concept-1", "le-grand-entretien", "Le Grand Entretien", null, null, null, "nord", false)
        val expression = ConceptModel.ExpressionEntity(
            "episode-1", "concept-1", "nord", "Une navigatrice au long cours", null, false,
            ConceptModel.ExpressionEntity.Progress("episode-1", Duration.ZERO), ConceptModel.ExpressionEntity.DownloadStatus.Default,
        )

        // The list is read right after this call returns, so the station event counts only if it
        // was sent before then.
        handler.handleFetchEvent(
            Event.DataLoaded.ExpressionDetailsLoaded("episode-1", null, false, null, Result.success(AodDiffusionResponse(expression, concept))),
        )

        // single() fails on zero or on several StationLoaded events, so this also checks that the
        // station event is sent just once.
        assertEquals("nord", events.filterIsInstance<Event.DataLoaded.StationLoaded>().single().id)
    }

    // Flows are empty, anything else is null: no station is known, no update comes.
    private inline fun <reified T> empty(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        if (Flow::class.java.isAssignableFrom(method.returnType)) emptyFlow<Any>() else null
    } as T
}
