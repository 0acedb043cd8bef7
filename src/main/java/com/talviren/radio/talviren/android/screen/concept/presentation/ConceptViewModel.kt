/*
 * Drives the concept screen from a single stream of events. Each event passed to handle goes into
 * inputFlow, where it is tracked, dispatched to side-effect handlers, folded by the state machine
 * into a new state and mapped to the UI model exposed as state. UiEvent instances become one-shot
 * UiMessage values that are merged with the episode controller's messages. The handler and mapper
 * factories receive this view model as their UiEventHandler.
 */
package com.talviren.radio.talviren.android.screen.concept.presentation

import com.talviren.presentation.episode.controller.EpisodeController
import com.talviren.radio.talviren.android.screen.concept.presentation.eventhandler.ConceptUiFetchEventHandler
import com.talviren.radio.talviren.android.screen.concept.presentation.eventhandler.ConceptUiUserEventHandler
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.ConceptEvent
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.FetchEvent
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.InternalEvent
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.UiEvent
import com.talviren.radio.talviren.android.screen.concept.presentation.tracker.ConceptUiTracker
import com.talviren.domain.utils.CoroutineDispatcherProvider
import episode.EpisodeControllerFactory
import eventhandler.ConceptUiFetchEventHandlerFactory
import eventhandler.ConceptUiUserEventHandlerFactory
import filter.ConceptFilterController
import com.talviren.presentation.UiEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import mapper.ConceptUiEventMapper
import mapper.ConceptUiModelMapperFactory
import uimessage.UiMessage

class ConceptViewModel(
    private val scope: CoroutineScope,
    private val stateMachine: ConceptUiStateMachine,
    private val tracker: ConceptUiTracker,
    private val conceptUiEventMapper: ConceptUiEventMapper,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val conceptFilterController: ConceptFilterController,
    episodeControllerFactory: EpisodeControllerFactory,
    conceptUiModelMapperFactory: ConceptUiModelMapperFactory,
    conceptUiUserEventHandlerFactory: ConceptUiUserEventHandlerFactory,
    conceptUiFetchEventHandlerFactory: ConceptUiFetchEventHandlerFactory,
) : UiEventHandler<Event> {

    /**
     * Built with the view model's own scope, so the controller's coroutines share its lifetime.
     */
    private val episodeController: EpisodeController = episodeControllerFactory.create(scope)
    private val fetchEventHandler: ConceptUiFetchEventHandler = conceptUiFetchEventHandlerFactory.create(this)
    private val userEventHandler: ConceptUiUserEventHandler = conceptUiUserEventHandlerFactory.create(this)
    /**
     * Must stay below episodeController, because property initializers run in declaration order
     * and the controller would otherwise still be null here.
     */
    private val modelMapper = conceptUiModelMapperFactory.create(this, episodeController)

    /**
     * With no replay and one extra slot that drops the oldest value, emit never suspends. Only the
     * newest unread message is kept, and messages emitted while uiMessages has no subscriber are
     * lost.
     */
    private val event2Flow = MutableSharedFlow<UiMessage>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    // One-shot messages from mapped UI events together with those of the episode controller
    val uiMessages = merge(event2Flow, episodeController.sharedFlow).shareIn(
        scope = scope,
        started = SharingStarted.WhileSubscribed(),
    )

    /**
     * Has no buffer, so each emit suspends until the collector started by state has taken the
     * event.
     */
    private val inputFlow = MutableSharedFlow<Event>()

    /**
     * Tracking and side effects run before scan recomputes, so handlers react to the event rather
     * than to the state it produces. Scan first emits Initial, whose mapped model replaces
     * initialState(). distinctUntilChanged skips remapping when recomputeState returns an equal
     * state.
     */
    val state = inputFlow
        .onEach { event -> tracker.track(event) }
        .onEach { event -> triggerSideEffects(event) }
        .scan(ConceptUiStateMachine.State.Initial, stateMachine::recomputeState)
        .distinctUntilChanged()
        .map(modelMapper::map)
        .stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = modelMapper.initialState(),
        )

    override fun handle(event: Event) {
        // Launches so that callers need not suspend on the unbuffered emit.
        scope.launch { inputFlow.emit(event) }
    }

    fun start(conceptId: String, stationId: String, timeMarker: String?) {
        scope.launch {
            // timeMarker may be null, and it is passed on unchanged inside the Start event.
            handle(ConceptEvent.Start(conceptId, stationId, timeMarker))
        }
    }

    private fun triggerSideEffects(event: Event) {
        // Runs on the default dispatcher in its own coroutine, so a slow handler does not hold up
        // the state pipeline.
        scope.launch(coroutineDispatcherProvider.default) {
            when (event) {
                is ConceptEvent -> {
                    userEventHandler.handleUserEvent(event)
                }

                is FetchEvent -> {
                    fetchEventHandler.handleFetchEvent(event)
                }

                is InternalEvent -> Unit

                is UiEvent -> {
                    // The mapper gets this view model so it can build messages tied to it.
                    val uiMessage = conceptUiEventMapper.map(event, this@ConceptViewModel)
                    scope.launch {
                        // The emit is launched in the scope's own context rather than on the
                        // default dispatcher.
                        event2Flow.emit(uiMessage)
                    }
                }
            }
        }
    }
}
