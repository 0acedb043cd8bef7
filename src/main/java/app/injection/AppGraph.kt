/*
 * Builds a LayoutViewModel per layout screen, resolving the shared parts from the global Koin and
 * wiring the screen's view model and handler into ScreenHandlers, so actions dispatched from that
 * screen's UI reach them.
 */
package app.injection

import app.layout2.LayoutViewModel
import app.playeractions.OfflineRepository
import fr.talviren.domain.models.LayoutRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ui.mapper.LayoutStateUiMapper

/**
 * Builds the layout view model each layout screen presents. The shared parts come from Koin; the
 * screen's own scope, request, request flow and input handler are passed in.
 */
class AppGraph : KoinComponent {

    /**
     * [variableInput] turns the current request into the flow of requests to load (the request
     * alone by default). The view model and [handler] (search input, date picker, edition) are
     * handed to the UI mapper's resolution as parameters, with [scope] for the dispatcher to launch
     * in (ScreenHandlers.parameters), so the action dispatcher the mappers build sends the screen's
     * actions back to them; they are also registered in ScreenHandlers while the screen is open.
     */
    internal fun createLayoutViewModel(
        scope: CoroutineScope,
        currentRequest: () -> LayoutRequest,
        variableInput: (LayoutRequest) -> Flow<LayoutRequest> = { flowOf(it) },
        handler: Any? = null,
    ): LayoutViewModel {
        // The same ScreenHandlers instance serves both the parameter list built for the UI mapper
        // and the registration below.
        val screenHandlers = get<ScreenHandlers>()
        // lateinit lets the lazy block below refer to the view model before it is assigned; the
        // lazy is read only after the constructor returns, whereas reading it during construction
        // would throw UninitializedPropertyAccessException.
        lateinit var viewModel: LayoutViewModel
        viewModel = LayoutViewModel(
            getLayoutRequest = currentRequest,
            getLayoutUseCase = get(),
            getErrorStateUseCase = get(),
            coroutineScope = scope,
            variableInput = variableInput,
            appLogger = get(),
            layoutEventLogMapper = get(),
            navigator = get(),
            stateMachine = get(),
            layoutTracker = get(),
            layoutUiMapper = lazy {
                // listOfNotNull drops a null handler, so a plain layout screen passes only the
                // view model and the forwarders cover the rest.
                get<LayoutStateUiMapper> { screenHandlers.parameters(scope, *listOfNotNull<Any>(viewModel, handler).toTypedArray()) }
            },
            playerSearchFailureObserver = OfflineRepository(get(), scope, get(), get()),
        )
        // Registration lasts until the scope's Job ends, and the view model is returned whether or
        // not the UI mapper has been resolved yet.
        screenHandlers.register(scope, listOfNotNull(viewModel, handler))
        return viewModel
    }
}
