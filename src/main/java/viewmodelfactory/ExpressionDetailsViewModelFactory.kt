/*
 * Lets injection supply the collaborators of the expression details view model once. The coroutine
 * scope, which only the screen has, is passed in when the view model is created. Each create call
 * builds a new view model and hands it the injected state machine, event mapper, the two handler
 * factories, the UI mapper factory and the episode controller factory, in constructor order.
 */
package viewmodelfactory

import com.talviren.presentation.expressiondetails.ExpressionDetailsViewModel
import com.talviren.presentation.expressiondetails.mapper.ExpressionDetailsUiEventMapper
import com.talviren.presentation.expressiondetails.mapper.ExpressionDetailsUiMapperFactory
import com.talviren.presentation.expressiondetails.statemachine.ExpressionDetailsUiStateMachine
import episode.EpisodeControllerFactory
import handlerfactory.ExpressionDetailsUiFetchEventHandlerFactory
import handlerfactory.ExpressionDetailsUiUserEventHandlerFactory
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/** Builds the expression details view model on the screen's scope. */
class ExpressionDetailsViewModelFactory @Inject constructor(
    private val expressionDetailsUiStateMachine: ExpressionDetailsUiStateMachine,
    private val expressionDetailsUiEventMapper: ExpressionDetailsUiEventMapper,
    private val expressionDetailsUiFetchEventHandlerFactory: ExpressionDetailsUiFetchEventHandlerFactory,
    private val expressionDetailsUiUserEventHandlerFactory: ExpressionDetailsUiUserEventHandlerFactory,
    private val expressionDetailsUiMapperFactory: ExpressionDetailsUiMapperFactory,
    private val episodeControllerFactory: EpisodeControllerFactory,
) {
    /**
     * Every call returns a new instance; the scope is the only input that changes from call to
     * call, and all instances share the same injected collaborators.
     */
    fun create(scope: CoroutineScope) = ExpressionDetailsViewModel(
        scope,
        expressionDetailsUiStateMachine,
        expressionDetailsUiEventMapper,
        expressionDetailsUiFetchEventHandlerFactory,
        expressionDetailsUiUserEventHandlerFactory,
        expressionDetailsUiMapperFactory,
        episodeControllerFactory,
    )
}
