/*
 * Turns onboarding events into screen state and one-off streams for the UI. Events enter through
 * handle, which emits them into a shared flow. The uiState chain prepends Initial, passes each
 * event to the tracker and to the event handler, folds it through the state machine starting from
 * Loading, and maps the result for the screen. Success events, error events, ScreenShown events
 * without a screen, and account messages are each shared as a separate stream without replay.
 * Tracking, side effects and reduction run only while uiState is collected.
 */
package com.talviren.presentation.onboarding

import com.talviren.domain.account.usecase.ObserveAccountUseCase
import com.talviren.presentation.onboarding.eventhandler.OnboardingUiEventHandler
import com.talviren.presentation.onboarding.tracker.OnboardingUiTracker
import handler.OnboardingUiEventHandlerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import mapper.OnboardingUiMapperFactory
import navigation.OnboardingNavigator
import com.talviren.presentation.UiEventHandler
import uistate.OnboardingUiState
class OnboardingViewModel constructor(
    private val viewModelScope: CoroutineScope,
    private val onboardingNavigator: OnboardingNavigator,
    private val tracker: OnboardingUiTracker,
    private val stateMachine: OnboardingUiStateMachine,
    observeAccountUseCase: ObserveAccountUseCase,
    onboardingUiEventHandlerFactory: OnboardingUiEventHandlerFactory,
    onboardingUiMapperFactory: OnboardingUiMapperFactory,
) : UiEventHandler<OnboardingUiStateMachine.Event> {

    private val eventHandler: OnboardingUiEventHandler = onboardingUiEventHandlerFactory.create(this, onboardingNavigator)

    private val uiMapper = onboardingUiMapperFactory.create(vm = this)

    /**
     * With no replay and no buffer, emit suspends until every current subscriber takes the event,
     * and an event sent while nothing subscribes is lost.
     */
    private val eventFlow = MutableSharedFlow<OnboardingUiStateMachine.Event>()

    /**
     * The chain is cold, so each new collection, such as uiState restarting after the timeout,
     * emits Initial again and rescans from Loading, repeating its tracking and side effects.
     */
    private val uiModel = eventFlow
        .onStart { emit(OnboardingUiStateMachine.Event.Initial) }
        .onEach { tracker.trackEvent(it) }
        .onEach { triggerSideEffects(it) }
        // Start from the loading state
        .scan<OnboardingUiStateMachine.Event, OnboardingUiStateMachine.UiState>(initial = OnboardingUiStateMachine.UiState.Loading) { state, event ->
            stateMachine.reduce(state, event)
        }
        .distinctUntilChanged()

    /**
     * Readers see OnboardingUiState.Loading until the first mapped state arrives.
     */
    val uiState = uiModel
        .map { uiMapper.map(it) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(WHILE_SUBSCRIBED_TIMEOUT_MILLIS),
            initialValue = OnboardingUiState.Loading,
        )

    /**
     * These streams subscribe to eventFlow directly, outside tracking and reduction, so they see
     * only events emitted after they subscribe.
     */
    val successEvents = eventFlow.filterIsInstance<Success>()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(WHILE_SUBSCRIBED_TIMEOUT_MILLIS), replay = 0)

    val errorEvents = eventFlow.filterIsInstance<Error>()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(WHILE_SUBSCRIBED_TIMEOUT_MILLIS), replay = 0)

    /**
     * Requests to open the create-account screen: a ScreenShown without an onboarding page.
     */
    val navigation = eventFlow.filterIsInstance<ScreenShown>()
        .filter { it.screen == null }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(WHILE_SUBSCRIBED_TIMEOUT_MILLIS), replay = 0)

    /**
     * The use case is called once at construction, and its flow is collected again whenever
     * sharing restarts.
     */
    val accountActions = observeAccountUseCase()
        .filterIsInstance<ObserveAccountUseCase.AccountAction.Message>()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(WHILE_SUBSCRIBED_TIMEOUT_MILLIS), replay = 0)

    private fun triggerSideEffects(event: OnboardingUiStateMachine.Event) {
        // The handler runs in its own coroutine, so reduction does not wait for it and it may
        // finish after the new state is emitted.
        viewModelScope.launch {
            eventHandler.handleEvent(event)
        }
    }

    override fun handle(event: OnboardingUiStateMachine.Event) {
        // Launching lets the suspending emit wait for subscribers while handle returns at once.
        viewModelScope.launch { eventFlow.emit(event) }
    }

    companion object {
        /**
         * Upstream collection stays alive this long after the last subscriber leaves, so brief
         * gaps do not restart it.
         */
        private const val WHILE_SUBSCRIBED_TIMEOUT_MILLIS = 3000L
    }
}
