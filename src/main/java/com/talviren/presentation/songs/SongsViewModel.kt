/*
 * Runs a songs screen by sending every event through one shared flow that feeds both a message
 * stream and a state stream. Each event is tracked, handed to a user, fetch or message handler in
 * its own coroutine, then folded by the state machine into a new State that the mapper turns into
 * a UI model. The handlers and mapper are built with this view model, so follow-up events they
 * raise return through handle.
 */
package com.talviren.presentation.songs

import com.talviren.presentation.songs.eventhandler.SongsUiFetchEventHandler
import com.talviren.presentation.songs.eventhandler.SongsUiUserEventHandler
import com.talviren.presentation.songs.tracker.SongUiTracker
import handlers.SongsUiFetchEventHandlerFactory
import handlers.SongsUiMessageEventHandlerFactory
import handlers.SongsUiUserEventHandlerFactory
import mapper.SongsUiMapperFactory
import songcell.SongCellUiModel as SongsUiModel
import statemachine.SongsUiStateMachine
import statemachine.SongsUiStateMachine.Event
import statemachine.SongsUiStateMachine.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.talviren.presentation.UiEventHandler
import uimessage.UiMessage

class SongsViewModel(
    private val stateMachine: SongsUiStateMachine,
    private val scope: CoroutineScope,
    private val tracker: SongUiTracker,
    songsUiMapperFactory: SongsUiMapperFactory,
    songsUiUserEventHandlerFactory: SongsUiUserEventHandlerFactory,
    songsUiFetchEventHandlerFactory: SongsUiFetchEventHandlerFactory,
    songsUiMessageEventHandlerFactory: SongsUiMessageEventHandlerFactory,
) : UiEventHandler<Event> {
    private val userEventHandler: SongsUiUserEventHandler = songsUiUserEventHandlerFactory.create(this)
    private val fetchEventHandler: SongsUiFetchEventHandler = songsUiFetchEventHandlerFactory.create(this)
    private val messageEventHandler = songsUiMessageEventHandlerFactory.create(this)
    private val mapper = songsUiMapperFactory.create(this)

    /**
     * With no replay or buffer, an event emitted while nothing collects is lost, and emit suspends
     * until the current collectors take it.
     */
    private val events = MutableSharedFlow<Event>()
    /**
     * Cold per collector: only ShowMessage events emitted while a collector is active reach it.
     */
    val messages: Flow<UiMessage> =
        events
            .filterIsInstance<Event.SongsUiMessageEvent.ShowMessage>()
            .map { it.message() }

    /**
     * Started eagerly, so this chain is already collecting before start emits;
     * distinctUntilChanged skips mapping when the state machine returns an equal State.
     */
    val state: StateFlow<SongsUiModel> =
        events
            .onEach { tracker.track(it) }
            .onEach(::triggerSideEffects)
            .scan(State.Initial as State) { oldState, event ->
                stateMachine.recomputeState(oldState, event)
            }
            .distinctUntilChanged()
            .map(mapper::map)
            .stateIn(
                scope,
                started = SharingStarted.Eagerly,
                initialValue = mapper.initialState()
            )

    /**
     * Launching keeps handle non-suspending, so handlers can call it mid-work; the order of
     * separate launches depends on the scope's dispatcher.
     */
    override fun handle(event: Event) {
        scope.launch { events.emit(event) }
    }

    fun start(stationId: String) {
        scope.launch { handle(Event.SongsUserEvent.Start(stationId)) }
    }

    /**
     * Handlers run in their own coroutine, so a slow one does not delay the state fold, and its
     * work may finish after the new state is published.
     */
    private fun triggerSideEffects(event: Event) {
        scope.launch {
            // SongsUiOtherEvent only affects state through the state machine and has no side
            // effect here.
            when (event) {
                is Event.SongsUserEvent -> userEventHandler.handleEvent(event)
                is Event.SongsUiFetchEvent -> fetchEventHandler.handleFetchEvent(event)
                is Event.SongsUiMessageEvent -> messageEventHandler.handleMessageEvent(
                    event
                )

                is Event.SongsUiOtherEvent -> Unit
            }
        }
    }
}
