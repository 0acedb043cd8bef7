/*
 * Receives the fetch handler's use cases, update flows and dispatcher provider by injection, so a
 * view model supplies only itself as the event handler. Each create call builds a new handler, and
 * all the handlers share the injected instances.
 */
package handlerfactory

import com.talviren.domain.concept.GetConceptUseCase
import com.talviren.domain.player.usecase.GetPlayerStateUseCase
import com.talviren.domain.station.GetStationByIdUseCase
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.presentation.UiEventHandler
import com.talviren.presentation.expressiondetails.eventhandler.ExpressionDetailsUiFetchEventHandler
import com.talviren.presentation.expressiondetails.statemachine.Event
import gg.ConceptUpdatesUseCase
import gg.ExpressionUpdatesUseCase
import javax.inject.Inject

/** Builds the expression details screen's fetch-event handler, which sends what it loads back as [Event]s. */
class ExpressionDetailsUiFetchEventHandlerFactory @Inject constructor(
    private val expressionUpdatesUseCase: ExpressionUpdatesUseCase,
    private val getStationByIdUseCase: GetStationByIdUseCase,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val getPlayerStateUseCase: GetPlayerStateUseCase,
    private val conceptUpdatesUseCase: ConceptUpdatesUseCase,
    private val getConceptUseCase: GetConceptUseCase,
) {
    /**
     * The arguments go by position in the handler's constructor order; because every type differs,
     * a wrong order fails to compile. Being internal, create is visible only within this module.
     */
    internal fun create(eventHandler: UiEventHandler<Event>) = ExpressionDetailsUiFetchEventHandler(
        eventHandler,
        expressionUpdatesUseCase,
        getStationByIdUseCase,
        coroutineDispatcherProvider,
        getPlayerStateUseCase,
        conceptUpdatesUseCase,
        getConceptUseCase,
    )
}
