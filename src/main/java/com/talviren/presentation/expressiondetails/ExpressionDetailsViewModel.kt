/*
 * Drives an expression details screen by passing events through a state machine and turning each
 * resulting State into UI state. Events enter through handle or start and are emitted into a
 * shared flow. Each event first triggers side effects by type, then is folded by scan into a
 * State, which the UI mapper converts into the exposed state. A second output, stateFlow, merges
 * one-off UI messages from follow changes with those of the episode controller. The handlers and
 * the mapper receive this view model as their UiEventHandler.
 */
package com.talviren.presentation.expressiondetails

import com.talviren.domain.player.playlist.Playlist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch as launchCoroutine
import episode.EpisodeControllerFactory
import handlerfactory.ExpressionDetailsUiFetchEventHandlerFactory
import handlerfactory.ExpressionDetailsUiUserEventHandlerFactory
import com.talviren.presentation.expressiondetails.mapper.ExpressionDetailsUiEventMapper
import com.talviren.presentation.expressiondetails.mapper.ExpressionDetailsUiMapperFactory
import com.talviren.presentation.UiEventHandler
import com.talviren.presentation.expressiondetails.statemachine.Event
import com.talviren.presentation.expressiondetails.statemachine.ExpressionDetailsUiStateMachine
import com.talviren.presentation.expressiondetails.statemachine.State
import uimessage.UiMessage

class ExpressionDetailsViewModel(
    private val scope: CoroutineScope,
    private val expressionDetailsUiStateMachine: ExpressionDetailsUiStateMachine,
    private val expressionDetailsUiEventMapper: ExpressionDetailsUiEventMapper,
    expressionDetailsUiFetchEventHandlerFactory: ExpressionDetailsUiFetchEventHandlerFactory,
    expressionDetailsUiUserEventHandlerFactory: ExpressionDetailsUiUserEventHandlerFactory,
    expressionDetailsUiMapperFactory: ExpressionDetailsUiMapperFactory,
    episodeControllerFactory: EpisodeControllerFactory,
) : UiEventHandler<Event> {

    /**
     * With no replay or buffer, an event emitted while state has no active collector is dropped
     * rather than stored.
     */
    private val events = MutableSharedFlow<Event>()
    /**
     * One extra slot with DROP_OLDEST means emit never suspends, and a slow collector sees only
     * the newest pending message.
     */
    private val sideEffectEvents = MutableSharedFlow<UiMessage>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    private val expressionDetailsUiFetchEventHandler = expressionDetailsUiFetchEventHandlerFactory.create(this)
    private val expressionDetailsUiUserEventHandler = expressionDetailsUiUserEventHandlerFactory.create(this)

    private val episodeController = episodeControllerFactory.create(scope)
    /**
     * WhileSubscribed with zero replay keeps no messages for late subscribers and stops the merge
     * once the last subscriber leaves.
     */
    val stateFlow: SharedFlow<UiMessage> = merge(sideEffectEvents, episodeController.sharedFlow)
        .shareIn(scope, SharingStarted.WhileSubscribed(), 0)

    /**
     * This must stay after episodeController and before state, because property initializers run
     * in order and state uses uiMapper.
     */
    private val uiMapper = expressionDetailsUiMapperFactory.create(this, episodeController)

    /**
     * scan first emits State.Initial, which replaces initialState's value. distinctUntilChanged
     * skips mapping when a fold returns an equal State. Eagerly starts collecting as soon as the
     * view model is built.
     */
    val state = events
        .onEach(::triggerSideEffects)
        .scan(State.Initial as State) { acc, event ->
            expressionDetailsUiStateMachine.recomputeState(acc, event)
        }
        .distinctUntilChanged()
        .map(uiMapper::map)
        .stateIn(
            scope,
            SharingStarted.Eagerly,
            uiMapper.initialState()
        )

    override fun handle(event: Event) {
        // Each call launches its own coroutine, so ordering between events sent from separate
        // calls depends on the dispatcher.
        scope.launchCoroutine {
            events.emit(event)
        }
    }

    fun start(
        stationId: String?,
        expressionId: String?,
        forceRefresh: Boolean,
        playlist: Playlist?,
    ) {
        scope.launchCoroutine {
            handle(
                Event.UserEvent.ExpressionRequest(
                    stationId = stationId,
                    expressionId = expressionId,
                    autoPlay = forceRefresh,
                    playlist = playlist,
                )
            )
        }
    }

    /**
     * Handlers run in a separate coroutine, so the state fold for the same event can finish before
     * its side effect does.
     */
    private fun triggerSideEffects(event: Event) {
        scope.launchCoroutine {
            when (event) {
                is Event.UserEvent -> {
                    expressionDetailsUiUserEventHandler.handleUserEvent(event)
                }

                is Event.DataLoaded -> {
                    expressionDetailsUiFetchEventHandler.handleFetchEvent(event)
                }

                is Event.FollowStateChanged -> {
                    val uiMessage = expressionDetailsUiEventMapper.toUiMessage(event)
                    // A null mapping result emits nothing.
                    uiMessage?.let {
                        scope.launchCoroutine {
                            sideEffectEvents.emit(it)
                        }
                    }
                }

                else -> Unit // Other events trigger no side effect
            }
        }
    }
}
