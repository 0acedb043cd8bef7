package app.injection

import app.layout2.LayoutViewModel
import app.playeractions.OfflineRepository
import fr.talviren.domain.models.LayoutRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import ui.mapper.LayoutStateUiMapper

/**
 * Builds the layout view model each layout screen presents. The shared parts come from Koin; the
 * screen's own scope, request, request flow and input handler are passed in.
 */
class AppGraph : KoinComponent {

    /**
     * [variableInput] turns the current request into the flow of requests to load (the request
     * alone by default). The view model and [handler] (search input, date picker, edition) are
     * handed to the UI mapper's resolution as parameters, so the action dispatcher the mappers
     * build sends the screen's actions back to them.
     */
    internal fun createLayoutViewModel(
        scope: CoroutineScope,
        currentRequest: () -> LayoutRequest,
        variableInput: (LayoutRequest) -> Flow<LayoutRequest> = { flowOf(it) },
        handler: Any? = null,
    ): LayoutViewModel {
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
                get<LayoutStateUiMapper> { parametersOf(*listOfNotNull<Any>(viewModel, handler).toTypedArray()) }
            },
            playerSearchFailureObserver = OfflineRepository(get(), scope, get(), get()),
        )
        return viewModel
    }
}
