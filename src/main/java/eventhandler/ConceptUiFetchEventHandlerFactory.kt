/*
 * Gathers by injection the use cases the concept screen's fetch handler needs, plus the coroutine
 * dispatcher provider. Those use cases are download availability, expression and concept updates,
 * the concept, expressions, series and station lookups, and player state. The receiving
 * UiEventHandler is not injected: its owner passes it to create, which hands it and every
 * dependency to a new ConceptUiFetchEventHandler.
 */
package eventhandler

import com.talviren.domain.concept.GetConceptSeriesUseCase
import com.talviren.domain.concept.GetConceptUseCase
import com.talviren.domain.content.usecase.GetConceptExpressionsUseCase
import com.talviren.domain.download.usecase.HasDownloadAvailableUseCase
import com.talviren.domain.player.usecase.GetPlayerStateUseCase
import com.talviren.domain.station.GetStationByIdUseCase
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.presentation.UiEventHandler
import com.talviren.radio.talviren.android.screen.concept.presentation.eventhandler.ConceptUiFetchEventHandler
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine
import gg.ConceptUpdatesUseCase
import gg.ExpressionUpdatesUseCase
import javax.inject.Inject

/**
 * Builds the concept screen's fetch event handler around the view model that receives its events.
 */
class ConceptUiFetchEventHandlerFactory @Inject constructor(
    private val hasDownloadAvailableUseCase: HasDownloadAvailableUseCase,
    private val expressionUpdatesUseCase: ExpressionUpdatesUseCase,
    private val getConceptUseCase: GetConceptUseCase,
    private val getConceptExpressionsUseCase: GetConceptExpressionsUseCase,
    private val getConceptSeriesUseCase: GetConceptSeriesUseCase,
    private val getStationByIdUseCase: GetStationByIdUseCase,
    private val conceptUpdatesUseCase: ConceptUpdatesUseCase,
    private val getPlayerStateUseCase: GetPlayerStateUseCase,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
) {
    /**
     * Returns a new handler on every call, and calls share only the injected dependencies;
     * arguments go by position, so their order must follow the handler's constructor whenever
     * either side changes.
     */
    fun create(eventHandler: UiEventHandler<ConceptUiStateMachine.Event>) = ConceptUiFetchEventHandler(
        eventHandler,
        hasDownloadAvailableUseCase,
        expressionUpdatesUseCase,
        getConceptUseCase,
        getConceptExpressionsUseCase,
        getConceptSeriesUseCase,
        getStationByIdUseCase,
        conceptUpdatesUseCase,
        getPlayerStateUseCase,
        coroutineDispatcherProvider,
    )
}
