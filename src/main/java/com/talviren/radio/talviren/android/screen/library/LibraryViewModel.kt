/*
 * Turns library screen events into UI state and one-shot effects. Events enter through handle,
 * accept or resume, each emitted in its own coroutine onto one shared flow that three pipelines
 * collect on their own. The state pipeline tracks each event, hands it to the user, fetch or
 * update handler, and folds it through the state machine into a UI model. The other two pick out
 * scroll-to-top and optional-modal events. Each pipeline stops 3000 ms after its last subscriber
 * leaves, and the state pipeline starts again from the initial state when collected anew.
 */
package com.talviren.radio.talviren.android.screen.library

import com.talviren.domain.account.usecase.IsUserAuthenticatedUseCase
import com.talviren.echoes.core.domain.download.usecase.GetDownloadPodcastsCountUseCase
import com.talviren.echoes.core.domain.library.usecase.GetLibraryItemsUseCase
import com.talviren.radio.talviren.android.screen.library.presentation.eventhandler.LibraryUiFetchEventHandler
import com.talviren.radio.talviren.android.screen.library.presentation.eventhandler.LibraryUiUserEventHandler
import com.talviren.radio.talviren.android.screen.library.presentation.tracker.LibraryUiTracker
import handler.LibraryUiFetchEventHandlerFactory
import handler.LibraryUiUpdateEventHandlerFactory
import handler.LibraryUiUserEventHandlerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Inject
import mapper.LibraryOptionalModalUiModelBuilderFactory
import mapper.LibraryUiModelMapperFactory
import com.talviren.radio.talviren.android.screen.library.presentation.model.LibraryUiModel
import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine
import com.talviren.presentation.UiEventHandler

class LibraryViewModel(
    private val scope: CoroutineScope,
    private val stateMachine: LibraryUiStateMachine,
    private val isUserAuthenticatedUseCase: IsUserAuthenticatedUseCase,
    private val tracker: LibraryUiTracker,
    libraryUiModelMapperFactory: LibraryUiModelMapperFactory,
    libraryUiUserEventHandlerFactory: LibraryUiUserEventHandlerFactory,
    libraryUiFetchEventHandlerFactory: LibraryUiFetchEventHandlerFactory,
    libraryUiUpdateEventHandlerFactory: LibraryUiUpdateEventHandlerFactory,
    libraryOptionalModalUiModelBuilderFactory: LibraryOptionalModalUiModelBuilderFactory,
) : UiEventHandler<LibraryUiStateMachine.Event> {

    /**
     * These factories run before eventChannel and the flows below are initialized, so the objects
     * they create must not touch those members while being built.
     */
    internal val userEventHandler = libraryUiUserEventHandlerFactory.create(this)
    internal val fetchEventHandler = libraryUiFetchEventHandlerFactory.create(this)
    internal val updateEventHandler = libraryUiUpdateEventHandlerFactory.create(this)
    private val uiModelMapper = libraryUiModelMapperFactory.create(this)
    internal val optionalModalUiModelBuilder = libraryOptionalModalUiModelBuilderFactory.create(this)

    /**
     * With no replay and no buffer, emit suspends until every current collector takes the event,
     * and an event emitted while no pipeline is collecting is lost.
     */
    private val eventChannel = MutableSharedFlow<LibraryUiStateMachine.Event>()

    // Every event is tracked, triggers its side effects, then is reduced into the next state.
    private val distinctStates = eventChannel
        .onStart {
            // Runs at each start of collection, so after any restart the first event again reports
            // whether the user is authenticated.
            emit(LibraryUiStateMachine.Event.UserEvent.ListeningState(isUserAuthenticatedUseCase()))
        }
        .onEach { event -> tracker.trackEvent(event) }
        .onEach { event -> triggerSideEffects(event) }
        .scan<LibraryUiStateMachine.Event, LibraryUiStateMachine.State>(LibraryUiStateMachine.State.Initial) { state, event ->
            stateMachine.reduce(state, event)
        }.distinctUntilChanged()

    /**
     * scan emits State.Initial before any event, and distinctUntilChanged keeps an equal
     * consecutive state from being mapped twice; until the first mapped state arrives, collectors
     * see LibraryUiModel.Initial.
     */
    val state: StateFlow<LibraryUiModel> = distinctStates.map { state ->
        uiModelMapper.map(state)
    }.stateIn(scope, SharingStarted.WhileSubscribed(3000), LibraryUiModel.Initial)

    /**
     * Emits true once per ScrollToTop that passes while a collector is present; with replay = 0 a
     * late subscriber gets none of the earlier ones.
     */
    val sideEffects =
        eventChannel.filterIsInstance<LibraryUiStateMachine.Event.UserEvent.ScrollToTop>()
            .map { true }
            .shareIn(
                scope,
                SharingStarted.WhileSubscribed(3000),
                replay = 0
            )

    /**
     * Builds a modal model each time an optional-modal event passes through.
     */
    val specialEffects =
        eventChannel.filterIsInstance<LibraryUiStateMachine.Event.UserEvent.OptionalModalEvent>()
            .map { optionalModalUiModelBuilder.build() }
            .shareIn(
                scope,
                SharingStarted.WhileSubscribed(3000),
                replay = 0
            )

    fun accept(event: LibraryUiStateMachine.Event) {
        handle(event)
    }

    override fun handle(event: LibraryUiStateMachine.Event) {
        // Emission is launched rather than awaited, so callers return at once even while
        // collectors are slow to take the event.
        scope.launch {
            eventChannel.emit(event)
        }
    }

    fun resume() {
        // The outer launch only calls handle, which launches the emission in a second coroutine.
        scope.launch {
            handle(LibraryUiStateMachine.Event.UserEvent.Resume)
        }
    }

    /**
     * Called from onEach before the event is reduced; since handling is launched, a handler may
     * finish after the new state has been emitted.
     */
    internal fun triggerSideEffects(event: LibraryUiStateMachine.Event) {
        // Launched apart from the pipeline so slow handlers never delay reduction; each event goes
        // to the handler of its kind.
        scope.launch {
            when (event) {
                is LibraryUiStateMachine.Event.UserEvent -> userEventHandler.handleEvent(event)
                is LibraryUiStateMachine.Event.FetchEvent -> fetchEventHandler.handleEvent(event)
                is LibraryUiStateMachine.Event.SideEffectEvent -> updateEventHandler.accept(event)
            }
        }
    }

    /**
     * The use cases the older Dagger generation bundled for this screen (LibraryViewModel_UseCases_Factory
     * builds it); this view model takes its own through its constructor and reads none of these.
     */
    class UseCases @Inject constructor(
        val getLibraryItems: GetLibraryItemsUseCase,
        val getDownloadPodcastsCount: GetDownloadPodcastsCountUseCase,
    )
}
