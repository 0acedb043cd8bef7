/*
 * Gathers the library screen's collaborators by injection: the authentication check, the tracker,
 * the UI model mapper factory, the user, fetch and update event handler factories, and the
 * optional modal builder factory. It combines them with a coroutine scope that the caller
 * supplies. Each LibraryViewModel also gets its own new LibraryUiStateMachine.
 */
package factory

import com.talviren.domain.account.usecase.IsUserAuthenticatedUseCase
import com.talviren.radio.talviren.android.screen.library.LibraryViewModel
import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine
import com.talviren.radio.talviren.android.screen.library.presentation.tracker.LibraryUiTracker
import handler.LibraryUiFetchEventHandlerFactory
import handler.LibraryUiUpdateEventHandlerFactory
import handler.LibraryUiUserEventHandlerFactory
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import mapper.LibraryOptionalModalUiModelBuilderFactory
import mapper.LibraryUiModelMapperFactory

/** Builds the library's view model in the scope of the Android view model that hosts it. */
class LibraryViewModelFactory @Inject constructor(
    private val isUserAuthenticatedUseCase: IsUserAuthenticatedUseCase,
    private val tracker: LibraryUiTracker,
    private val libraryUiModelMapperFactory: LibraryUiModelMapperFactory,
    private val libraryUiUserEventHandlerFactory: LibraryUiUserEventHandlerFactory,
    private val libraryUiFetchEventHandlerFactory: LibraryUiFetchEventHandlerFactory,
    private val libraryUiUpdateEventHandlerFactory: LibraryUiUpdateEventHandlerFactory,
    private val libraryOptionalModalUiModelBuilderFactory: LibraryOptionalModalUiModelBuilderFactory,
) {
    /**
     * Every call creates a separate state machine, so two view models from one factory never share
     * screen state; named arguments keep each dependency bound to the matching parameter.
     */
    fun create(scope: CoroutineScope) = LibraryViewModel(
        scope = scope,
        stateMachine = LibraryUiStateMachine(),
        isUserAuthenticatedUseCase = isUserAuthenticatedUseCase,
        tracker = tracker,
        libraryUiModelMapperFactory = libraryUiModelMapperFactory,
        libraryUiUserEventHandlerFactory = libraryUiUserEventHandlerFactory,
        libraryUiFetchEventHandlerFactory = libraryUiFetchEventHandlerFactory,
        libraryUiUpdateEventHandlerFactory = libraryUiUpdateEventHandlerFactory,
        libraryOptionalModalUiModelBuilderFactory = libraryOptionalModalUiModelBuilderFactory,
    )
}
