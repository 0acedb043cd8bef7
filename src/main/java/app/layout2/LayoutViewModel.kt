/*
 * Runs a layout screen as an event loop: each LayoutEvent enters a shared flow, is logged, has its
 * side effects run, and is then folded by the reducer into a LayoutState that is shared while
 * collected. The UI model is that state mapped on Dispatchers.Default. Starting its collection
 * launches one coroutine that fetches the main layout and one that follows the selected tab, as
 * children of the collecting coroutine, so they end when collection stops. Fetch results, errors
 * and derived tab selections return through emitEvent and are reduced like outside events.
 */
package app.layout2

import app.action.DisplayLayoutHandler
import app.builder.ContentSection
import app.config4.LayoutNavigator
import app.layout3.LayoutEventHandler
import app.logging.AppLogger
import app.playeractions.OfflineRepository
import app.usecase.EmptyStateResolver
import app.usecase.LayoutRouter
import com.talviren.presentation.viewmodels.layout.state.LayoutEvent
import com.talviren.presentation.viewmodels.layout.state.LayoutReducer
import com.talviren.presentation.viewmodels.layout.state.LayoutState
import fr.talviren.domain.models.Action
import fr.talviren.domain.models.LayoutRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds
import ui.mapper.LayoutEventFormatter
import app.ui.model.LayoutUiModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import ui.mapper.LayoutStateUiMapper

// How long the state stays shared after its last collector leaves, and how long a fetch result
// waits for a newer one before it becomes an event.
private const val stateStopTimeout = 5_000L
/**
 * For example, results that arrive at 0 ms and 100 ms yield only the second, emitted at 400 ms.
 */
private val layoutDebounceDuration = 300.milliseconds

internal class LayoutViewModel(
    getLayoutRequest: () -> LayoutRequest,
    internal val getLayoutUseCase: LayoutRouter,
    private val getErrorStateUseCase: EmptyStateResolver,
    private val coroutineScope: CoroutineScope,
    internal val variableInput: (LayoutRequest) -> Flow<LayoutRequest>,
    internal val appLogger: AppLogger,
    internal val layoutEventLogMapper: LayoutEventFormatter,
    navigator: LayoutNavigator,
    stateMachine: LayoutReducer,
    layoutTracker: LayoutPrefetchPlanner,
    layoutUiMapper: Lazy<LayoutStateUiMapper>,
    playerSearchFailureObserver: OfflineRepository,
) : LayoutEventHandler, DisplayLayoutHandler {
    /**
     * The lambda runs at most once; the state's initial value reads it during construction, so the
     * request is fixed when the view model is built and loadLayout reuses it.
     */
    private val layoutRequest = lazy { getLayoutRequest() }

    init {
        // Called once at construction, before any collector of the state exists.
        playerSearchFailureObserver.observe()
    }

    /**
     * Events emitted while no one collects the state are not replayed, since this flow has no
     * replay buffer; emitEvent buffers the event for subscribers rather than waiting for them.
     */
    private val eventFlow = MutableSharedFlow<LayoutEvent>(extraBufferCapacity = Channel.UNLIMITED)

    // Every event is logged and its side effects are triggered before it is folded into the state.
    private val state: StateFlow<LayoutState> =
        eventFlow
            .onEach { event ->
                appLogger.log(event, layoutEventLogMapper::describeEvent)
            }.onEach(this::triggerSideEffects)
            .scan(
                LayoutState(mainLayoutRequest = layoutRequest.value),
                RecomputeStateFunction(stateMachine),
            ).stateIn(
                coroutineScope,
                SharingStarted.WhileSubscribed(stateStopTimeout),
                LayoutState(mainLayoutRequest = layoutRequest.value),
            )

    // Collecting the UI state starts loading the main layout and the selected tabs.
    val uiState: StateFlow<LayoutUiModel> =
        MappedLayoutFlow(
            state
                .onStartSuspend(StartCollectingMainRef())
                .onStartSuspend(StartCollectingTabsRef())
                .trackLayout(layoutTracker),
            layoutUiMapper,
        ).flowOn(Dispatchers.Default)
            .stateIn(
                coroutineScope,
                SharingStarted.WhileSubscribed(),
                LayoutUiModel.SlotLayout,
            )

    val navigation: Flow<Unit> = navigator.router

    /**
     * Returns at once; the emit runs in the view model's scope.
     */
    override fun handleEvent(event: LayoutEvent) {
        coroutineScope.launch {
            emitEvent(event)
        }
    }

    override fun onEvent(action: Action.DisplayLayout) {
        coroutineScope.launch {
            // A display-layout action becomes a tab selection with the flag true, while a default
            // tab picked after a tabbed fetch uses false.
            emitEvent(LayoutEvent.TabSelected(action.request, true))
        }
    }

    internal suspend fun emitEvent(event: LayoutEvent) {
        // With the unlimited extra buffer, this does not wait for a slow collector; an event
        // emitted here from inside a side effect is reduced only after the current event has been
        // folded in.
        eventFlow.emit(event)
    }

    /**
     * Runs in the state pipeline before the reducer sees the event, so it reacts to the event
     * itself, not to the state that the event produces.
     */
    internal suspend fun triggerSideEffects(event: LayoutEvent) {
        when (event) {
            is LayoutEvent.Restart.Screen -> {
                // Refetches the given request and wraps every debounced result as LayoutFetched
                // for that same request.
                collectLayout(event.layoutRequest) { result ->
                    LayoutEvent.LayoutFetched(event.layoutRequest, result)
                }
            }

            is LayoutEvent.Restart.Tab -> {
                // A tab restart is replayed as a selection of the same request with the flag true.
                emitEvent(LayoutEvent.TabSelected(event.layoutRequest, true))
            }

            is LayoutEvent.LayoutFetched -> {
                // A failure becomes a screen error whose empty state is resolved with no section
                // id; a success is passed on and must be a ContentSection, or the cast throws.
                event
                    .result
                    .onFailure { error ->
                        emitEvent(
                            LayoutEvent.Error.Screen(
                                error,
                                resolveErrorState(
                                    layoutRequest = event.layoutRequest,
                                    error = error,
                                    instance = null,
                                ),
                            ),
                        )
                    }.onSuccess { contentSection ->
                        handleTabResult(contentSection as ContentSection)
                    }
            }

            else -> {
                // Other events cause no side effect and only reach the reducer.
                Unit
            }
        }
    }

    /**
     * A null instance is sent as an empty section id, which is what screen errors pass; tab errors
     * pass the tab's id.
     */
    internal suspend fun resolveErrorState(
        layoutRequest: LayoutRequest,
        error: Throwable,
        instance: String? = null,
    ) = getErrorStateUseCase.getEmptyStateResult(
        e = error,
        request = layoutRequest,
        sectionId = instance.orEmpty(),
    )

    private suspend fun handleTabResult(result: ContentSection) {
        when (result) {
            is ContentSection.TabbedSection -> {
                // For tabs [a, b, c] and defaultIndex 1, this selects b; an index outside the list
                // throws.
                val defaultTabId = result.tabs[result.defaultIndex]
                // The flag false separates this pick from selections made by actions or tab
                // restarts.
                emitEvent(LayoutEvent.TabSelected(defaultTabId, false))
            }

            else -> {
                Unit
            }
        }
    }

    internal suspend fun loadLayout() {
        // Uses the request fixed at construction, so every LayoutFetched from this call names the
        // main request.
        collectLayout(layoutRequest.value) { result ->
            LayoutEvent.LayoutFetched(layoutRequest.value, result)
        }
    }

    internal suspend fun startCollectingTabs() {
        // Follows the selected tab request: nulls are skipped and repeats collapse, so states
        // carrying A, null, A, B start a fetch for A and then one for B, and transformLatest
        // cancels A's fetch when B arrives.
        NonNullRequestFlow(state)
            .distinctUntilChanged()
            .transformLatest(RequestFlowBuilder())
            .collectLatest { event -> emitEvent(event) }
    }

    /**
     * Suspends until the fetch flow completes, emitting one event for each result that survives
     * the debounce.
     */
    private suspend fun collectLayout(
        layoutRequest: LayoutRequest,
        onResult: (Result<Any?>) -> LayoutEvent,
    ) {
        getLayoutUseCase
            .transformLayout(variableInput(layoutRequest))
            .debounce(layoutDebounceDuration)
            .map { result -> onResult(result as Result<Any?>) }
            .collectLatest { event -> emitEvent(event) }
    }

    // The nested classes stand in for lambdas and member references, and each forwards to a member
    // of the view model.

    internal inner class RecomputeStateFunction(
        private val reducer: com.talviren.presentation.viewmodels.layout.state.LayoutReducer,
    ) : suspend (LayoutState, LayoutEvent) -> LayoutState {
        /**
         * Used as the scan operation, so each state comes only from the previous state and one
         * event.
         */
        override suspend fun invoke(
            state: com.talviren.presentation.viewmodels.layout.state.LayoutState,
            event: com.talviren.presentation.viewmodels.layout.state.LayoutEvent,
        ): com.talviren.presentation.viewmodels.layout.state.LayoutState =
            reducer.reduce(state, event)
    }

    /**
     * The mapper is first resolved when the first state arrives, and that runs on
     * Dispatchers.Default because this flow sits upstream of flowOn.
     */
    internal inner class MappedLayoutFlow(
        private val source: kotlinx.coroutines.flow.Flow<com.talviren.presentation.viewmodels.layout.state.LayoutState>,
        private val mapper: Lazy<LayoutStateUiMapper>,
    ) : kotlinx.coroutines.flow.Flow<LayoutUiModel> {

        override suspend fun collect(collector: FlowCollector<LayoutUiModel>) {
            source.collect { state ->
                collector.emit(mapper.value.map(state))
            }
        }
    }
    /**
     * Used by transformLatest, so each call serves one selected request and is cancelled when the
     * selection changes.
     */
    internal inner class RequestFlowBuilder : suspend (FlowCollector<LayoutEvent>, LayoutRequest) -> Unit {

        override suspend fun invoke(
            collector: FlowCollector<LayoutEvent>,
            request: LayoutRequest,
        ) {
            val flow = getLayoutUseCase.transformLayout(
                variableInput(request),
            ).flowOn(Dispatchers.Default)
            @Suppress("UNCHECKED_CAST")
            collector.emitAll(TabFetchFlow(flow as Flow<Result<Any?>>, request))
        }
    }

    internal inner class NonNullRequestFlow(
        private val source: Flow<com.talviren.presentation.viewmodels.layout.state.LayoutState>,
    ) : Flow<LayoutRequest> {

        override suspend fun collect(collector: FlowCollector<LayoutRequest>) {
            source.collect { state ->
                state.selectedTabRequest?.let { request ->
                    collector.emit(request)
                }
            }
        }
    }

    internal inner class TabFetchFlow(
        private val source: Flow<Result<Any?>>,
        private val request: LayoutRequest,
    ) : Flow<LayoutEvent> {

        override suspend fun collect(collector: FlowCollector<LayoutEvent>) {
            source.collect { result ->
                val error = result.exceptionOrNull()
                // A success keeps the whole Result in TabFetched; a failure becomes a tab error
                // keyed by the request id, with its empty state resolved for that id.
                val event = when {
                    error == null -> LayoutEvent.TabFetched(
                        layoutRequest = request,
                        result = result,
                    )

                    else -> {
                        val failedTabId = request.id
                        LayoutEvent.Error.Tab(
                            error = error,
                            layout = resolveErrorState(request, error, failedTabId),
                            tabKey = failedTabId,
                        )
                    }
                }
                // Resolving the error state suspends, so a failure's event is emitted only after
                // that lookup returns.
                collector.emit(event)
            }
        }
    }
    /**
     * Passed to onStartSuspend, so loadLayout runs in its own coroutine and does not delay the
     * first state.
     */
    internal inner class StartCollectingMainRef : suspend () -> Unit {
        override suspend fun invoke() {
            this@LayoutViewModel.loadLayout()
        }
    }

    /**
     * Launched the same way as the main layout load; startCollectingTabs keeps running for as long
     * as the state flow is collected.
     */
    internal inner class StartCollectingTabsRef : suspend () -> Unit {
        override suspend fun invoke() {
            this@LayoutViewModel.startCollectingTabs()
        }
    }
}
