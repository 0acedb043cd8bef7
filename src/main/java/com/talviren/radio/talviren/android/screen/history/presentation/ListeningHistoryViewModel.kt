/*
 * Drives the listening history screen by passing every UI event through one shared flow: each
 * event is tracked, triggers its side effect, and is then folded by the state machine's reducer
 * into a screen state that is mapped to a UI model and exposed as a StateFlow. Side effects load
 * the history, then pages of rich expressions. Once results arrive, they start long-lived
 * collectors for player and expression updates. Those collectors feed their emissions back through
 * handle into the same pipeline. The pipeline starts Idle and loads nothing until start sends the
 * ScreenView event.
 */
package com.talviren.radio.talviren.android.screen.history.presentation

import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.domain.analytic.enums.PublisherAdvertiser
import com.talviren.domain.history.usecase.DeleteListeningHistoryEntryUseCase
import com.talviren.domain.history.usecase.GetListeningHistoryUseCase
import com.talviren.domain.player.usecase.GetPlayerStateUseCase
import com.talviren.domain.player.usecase.PlayerPlayPauseAodUseCase
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationSource
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine
import dh.ListeningHistoryItem
import expression.ExpressionUpdatesUseCase
import listeninghistory.ListeningHistoryUiModel as ListeningHistoryUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator
import com.talviren.presentation.UiEventHandler
import uimapper.UiMapperFactory
import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine.State as ScreenState

class ListeningHistoryViewModel(
    private val coroutineScope: CoroutineScope,
    private val navigator: AppNavigator,
    private val dispatchers: CoroutineDispatcherProvider,
    private val stateMachine: ListeningHistoryUiStateMachine,
    private val getListeningHistoryUseCase: GetListeningHistoryUseCase,
    private val getExpressionUpdatesUseCase: ExpressionUpdatesUseCase,
    private val getPlayerStateEntityUseCase: GetPlayerStateUseCase,
    private val playerPlayPauseAodUseCase: PlayerPlayPauseAodUseCase,
    private val deleteListeningHistoryEntryUseCase: DeleteListeningHistoryEntryUseCase,
    private val richExpressionsFetcher: RichExpressionsFetcher,
    private val tracker: ListeningHistoryUiTracker,
    uiMapperFactory: UiMapperFactory,
) : UiEventHandler<ListeningHistoryUiStateMachine.UiEvent> {

    /**
     * The mapper gets this view model as its event handler, so events raised from mapped UI models
     * come back in through handle.
     */
    private val uiMapper =
        uiMapperFactory.create(
            eventHandler = this,
        )

    /**
     * With no replay or buffer, an event emitted while nothing is subscribed is dropped; the
     * eagerly started state pipeline below is the subscriber.
     */
    private val _events = MutableSharedFlow<ListeningHistoryUiStateMachine.UiEvent>()

    /**
     * Each job field keeps its collector to a single running instance; a null or completed job
     * lets the next successful load start a new one.
     */
    private var playerUpdatesJob: Job? = null

    private var expressionUpdatesJob: Job? = null

    /**
     * Tracking and the side effect both finish before the reducer sees the event, so a slow side
     * effect delays this reduction and later ones. distinctUntilChanged skips remapping when the
     * reducer returns an equal state.
     */
    private val state: StateFlow<ListeningHistoryUiState> = _events
        .onEach(tracker::track)
        .onEach(::triggerSideEffect)
        .scan<_, ScreenState>(ScreenState.Idle, stateMachine::reduce)
        .distinctUntilChanged()
        .map { uiMapper.toUiState(it) }
        .stateIn(
            scope = coroutineScope,
            started = SharingStarted.Eagerly,
            initialValue = uiMapper.toUiState(ScreenState.Idle),
        )

    fun getState() = state

    /**
     * Each event is emitted from its own coroutine, so callers never suspend; events sent by
     * separate calls may reach the pipeline in any order.
     */
    override fun handle(event: ListeningHistoryUiStateMachine.UiEvent) {
        coroutineScope.launch {
            _events.emit(event)
        }
    }

    /**
     * Sending ScreenView is the only path that leads to fetchProgress and so to the first load.
     */
    fun start() {
        coroutineScope.launch(dispatchers.io) {
            handle(ListeningHistoryUiStateMachine.UiEvent.Click.ScreenView)
        }
    }

    internal suspend fun triggerSideEffect(
        event: ListeningHistoryUiStateMachine.UiEvent,
    ) = withContext(dispatchers.io) {
        when (event) {
            is ListeningHistoryUiStateMachine.UiEvent.Click -> handleUserAction(event)
            is ListeningHistoryUiStateMachine.UiEvent.LoadResult -> {
                triggerFetchEventsSideEffects(event)
            }
            // Player and expression updates only change the state.
            is ListeningHistoryUiStateMachine.UiEvent.PlayerUpdate -> Unit
        }
    }

    internal suspend fun triggerFetchEventsSideEffects(
        event: ListeningHistoryUiStateMachine.UiEvent.LoadResult,
    ) {
        when (event) {
            is ListeningHistoryUiStateMachine.UiEvent.LoadResult.Progress -> {
                // Only a successful history result asks for the first expression page (nextIndex
                // null); a failure reaches only the reducer.
                event.listenings
                    .onSuccess { listenings ->
                        fetchExpressions(listenings)
                    }
            }

            is ListeningHistoryUiStateMachine.UiEvent.LoadResult.Expressions -> {
                event.richExpressionsPage
                    .onSuccess {
                        // The check is true for both null and finished jobs. This collector runs
                        // on the scope's default context, not on the io dispatcher.
                        if (playerUpdatesJob?.isActive != true) {
                            playerUpdatesJob = coroutineScope.launch {
                                startListeningToPlayerUpdates()
                            }
                        }
                    }
            }
        }
    }

    internal suspend fun handleUserAction(event: ListeningHistoryUiStateMachine.UiEvent.Click) {
        when (event) {
            ListeningHistoryUiStateMachine.UiEvent.Click.ScreenView -> {
                fetchProgress()
            }

            is ListeningHistoryUiStateMachine.UiEvent.Click.LoadMoreExpression -> {
                // The event carries the listenings and the index of the next page, which go
                // straight to the fetcher.
                fetchExpressions(event.listenings, event.nextIndex)
            }

            is ListeningHistoryUiStateMachine.UiEvent.Click.PlayExpression -> {
                playExpression(event)
            }

            is ListeningHistoryUiStateMachine.UiEvent.Click.OpenExpressionDetails -> {
                openDiffusionBottomSheet(event)
            }

            is ListeningHistoryUiStateMachine.UiEvent.Click.Dismiss -> {
                navigator.navigateUp()
            }
            is ListeningHistoryUiStateMachine.UiEvent.Click.Swipe -> {
                // Deletion only calls the use case; this branch emits no reload event.
                deleteListeningHistoryEntryUseCase.invoke(event.expression.id)
            }
        }
    }

    private fun openDiffusionBottomSheet(
        event: ListeningHistoryUiStateMachine.UiEvent.Click.OpenExpressionDetails,
    ) {
        // Opens the on-demand diffusion sheet by station and expression id, with ListeningHistory
        // as the link source.
        navigator.navigate(
            to = To.ToBottomSheet.DiffusionScreen(
                navigationDiffusion = NavigationBottomSheet.NavigationDiffusion.Aod(
                    stationId = event.expression.stationId,
                    diffusionId = event.expression.id,
                ),
            ),
            options = NavigationOptions.Link(NavigationSource.ListeningHistory),
        )
    }

    private fun playExpression(
        event: ListeningHistoryUiStateMachine.UiEvent.Click.PlayExpression,
    ) {
        // Playback starts in its own coroutine, so the event pipeline is not held while the player
        // use case runs.
        coroutineScope.launch(dispatchers.io) {
            playerPlayPauseAodUseCase(
                PlayerPlayPauseAodUseCase.LaunchDiffusionContext(
                    diffusionId = event.expression.id,
                    playlist = event.playlist,
                    publisherAdvertiser = PublisherAdvertiser.PUBLISHER_ADVERTISER_STARTED_DIFFUSIONS,
                ),
            )
        }
    }

    private suspend fun startListeningToExpressionUpdates() {
        // Each emitted item is routed back through handle, and this call suspends for as long as
        // the source flow keeps emitting.
        ExpressionUpdatesFlow(getExpressionUpdatesUseCase())
            .collect { handle(it) }
    }

    private suspend fun startListeningToPlayerUpdates() {
        // Repeated equal player states and nulls are dropped before wrapping, so the reducer only
        // sees real changes.
        PlayerUpdatesFlow(getPlayerStateEntityUseCase().distinctUntilChanged().filterNotNull())
            .collect { handle(it) }
    }

    /**
     * This only launches and returns at once. Collecting expression updates afterwards runs
     * indefinitely in a single coroutine shared by all pages, started after the first loaded page
     * has been handed to the reducer.
     */
    private suspend fun fetchExpressions(listenings: List<Any>, nextIndex: Int? = null) {
        coroutineScope.launch(dispatchers.io) {
            // Entries that are not ListeningHistoryItem are silently ignored before fetching.
            richExpressionsFetcher.fetchRichExpressions(listenings.filterIsInstance<ListeningHistoryItem>(), nextIndex)
                .run {
                    // The page result, success or failure, is handed to the pipeline before the
                    // updates collector is considered.
                    handle(ListeningHistoryUiStateMachine.UiEvent.LoadResult.Expressions(this))
                    // Several page fetches can finish at once on io threads, so the check and the
                    // launch are locked on the view model to start a single collector.
                    synchronized(this@ListeningHistoryViewModel) {
                        if (expressionUpdatesJob?.isActive != true) {
                            expressionUpdatesJob = coroutineScope.launch(dispatchers.io) {
                                startListeningToExpressionUpdates()
                            }
                        }
                    }
                }
        }
    }

    private suspend fun fetchProgress() {
        // Launching lets the ScreenView side effect return at once; whatever the use case returns
        // becomes a Progress event.
        coroutineScope.launch(dispatchers.io) {
            getListeningHistoryUseCase()
                .run {
                    handle(ListeningHistoryUiStateMachine.UiEvent.LoadResult.Progress(this))
                }
        }
    }
}
