/*
 * Receives by injection everything the expression screen's user-event handler needs for loading,
 * access checks, favourites, downloads, navigation and threading. It passes them, together with
 * the caller's event handler, to a new handler on every call. The injected instances are shared by
 * every handler built here, so any state one of them holds is seen by all those handlers.
 */
package handlerfactory

import com.talviren.domain.account.usecase.IsUserAuthenticatedFlowUseCase
import com.talviren.domain.concept.ToggleFavoriteConceptUseCase
import com.talviren.domain.download.usecase.HasDownloadAvailableUseCase
import com.talviren.domain.expression.usecase.GetExpressionDetailsUseCase
import com.talviren.domain.library.usecase.HasAccessToLibraryFeatureUseCase
import com.talviren.domain.station.GetStationByIdUseCase
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.presentation.UiEventHandler
import com.talviren.presentation.expressiondetails.eventhandler.ExpressionDetailsUiUserEventHandler
import com.talviren.presentation.expressiondetails.statemachine.Event
import dk.FavoriteConceptSynchronizer
import javax.inject.Inject
import navigation.ExpressionDetailsNavigator

/** Builds the expression details screen's user-event handler, which sends its results back as [Event]s. */
class ExpressionDetailsUiUserEventHandlerFactory @Inject constructor(
    private val getExpressionDetailsUseCase: GetExpressionDetailsUseCase,
    private val hasAccessToLibraryFeatureUseCase: HasAccessToLibraryFeatureUseCase,
    private val toggleFavoriteConceptUseCase: ToggleFavoriteConceptUseCase,
    private val expressionDetailsNavigator: ExpressionDetailsNavigator,
    private val favoriteConceptSynchronizer: FavoriteConceptSynchronizer,
    private val hasDownloadAvailableUseCase: HasDownloadAvailableUseCase,
    private val getStationByIdUseCase: GetStationByIdUseCase,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val isUserAuthenticatedFlowUseCase: IsUserAuthenticatedFlowUseCase,
) {
    /**
     * The arguments go by position in the handler's constructor order; because all ten types
     * differ, a wrong order fails to compile. Unlike the fetch factory's create, this one is
     * public. The eventHandler comes first and receives the results the handler sends back as
     * Events.
     */
    fun create(eventHandler: UiEventHandler<Event>) = ExpressionDetailsUiUserEventHandler(
        eventHandler,
        getExpressionDetailsUseCase,
        hasAccessToLibraryFeatureUseCase,
        toggleFavoriteConceptUseCase,
        expressionDetailsNavigator,
        favoriteConceptSynchronizer,
        hasDownloadAvailableUseCase,
        getStationByIdUseCase,
        coroutineDispatcherProvider,
        isUserAuthenticatedFlowUseCase,
    )
}
