/*
 * Wires the screen into one pipeline: handle() pushes events into eventFlow, which is merged with
 * the flow from EmitInitialSyncReset, runs side effects first and is then folded by the state
 * machine, starting from Idle. The same eventFlow feeds the snackbar, link, install link and close
 * streams, and the user event handler is given this view model as its event handler.
 */
package com.talviren.presentation.sync

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talviren.domain.sync.SyncRepository
import com.talviren.presentation.UiEventHandler
import com.talviren.presentation.snackbar.SnackContentUiModel
import com.talviren.presentation.sync.eventhandler.SyncUserEventHandlerFactory
import com.talviren.presentation.sync.statemachine.SyncUiStateMachine
import com.talviren.presentation.sync.statemachine.SyncUiStateMachine.Event
import com.talviren.presentation.sync.statemachine.SyncUiStateMachine.Event.SyncEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import mapper.SnackContentMapper
import model.SyncUiModel

/**
 * The favourite songs sync screen: a Reset starts it, each event runs its side effect and moves
 * the state machine, whose states map to what the screen shows. The screen launches the link and
 * install intents it is sent, shows the disconnection snackbar and closes on Ignored.
 */
class SyncViewModel(
    private val stateMachine: SyncUiStateMachine,
    syncUserEventHandlerFactory: SyncUserEventHandlerFactory,
    syncUiMapperFactory: SyncUiMapperFactory,
    snackContentMapper: SnackContentMapper,
    private val syncRepository: SyncRepository,
) : ViewModel(), UiEventHandler<Event> {
    internal val syncUserEventHandler = syncUserEventHandlerFactory.create(this)
    internal val syncUiMapper = syncUiMapperFactory.create(this)
    /**
     * First read when the collector maps the first state; the repository is asked once and the
     * answer kept.
     */
    internal val isSpotifyInstalled by lazy { syncRepository.isSpotifyInstalled() }

    /**
     * With no replay and no buffer, an event emitted while nothing collects is lost.
     */
    private val eventFlow = MutableSharedFlow<Event>()

    /**
     * Eagerly starts collecting at construction, so the pipeline runs before any screen observes
     * it; scan emits its Idle seed first, so Idle is mapped before any event arrives.
     */
    val uiState: StateFlow<SyncUiModel> = SyncUiModelFlow(
        merge(flow(EmitInitialSyncReset()), eventFlow)
            .onEach(TriggerSyncSideEffects(this))
            .scan(SyncUiStateMachine.UiState.Idle as SyncUiStateMachine.UiState, ReduceSyncState(stateMachine)),
        this,
    ).stateIn(viewModelScope, SharingStarted.Eagerly, SyncUiModel.Idle)

    val snackbarEvents: Flow<SnackContentUiModel> =
        DesyncResultSnackContentFlow(DesyncResultFlow(eventFlow), snackContentMapper)

    val events: Flow<SyncEvent.LaunchLink> = eventFlow.filterIsInstance()

    val installLinkEvents: Flow<SyncEvent.LaunchInstallLink> = eventFlow.filterIsInstance()

    val closeEvents: Flow<SyncEvent.Ignored> = eventFlow.filterIsInstance()

    override fun handle(event: Event) {
        viewModelScope.launch { eventFlow.emit(event) }
    }

    /**
     * This only launches the work, so the reduction that follows in the pipeline does not wait for
     * the side effect.
     */
    internal fun triggerSideEffects(event: Event) {
        viewModelScope.launch(block = HandleSyncUserEvent(event, this))
    }
}
