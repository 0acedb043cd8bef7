package app.layout2

import app.builder.ContentSection
import app.ui.model.LayoutUiModel
import com.talviren.presentation.viewmodels.layout.state.LayoutEvent
import com.talviren.presentation.viewmodels.layout.state.LayoutState
import fr.talviren.domain.models.LayoutRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import ui.mapper.LayoutStateUiMapper

/**
 * The nested classes stand in for lambdas and member references, and each forwards to a member of
 * the enclosing view model.
 */
internal class LayoutViewModel {
    internal inner class RecomputeStateFunction(
        private val reducer: com.talviren.presentation.viewmodels.layout.state.LayoutReducer,
    ) : suspend (LayoutState, LayoutEvent) -> LayoutState {
        override suspend fun invoke(
            state: com.talviren.presentation.viewmodels.layout.state.LayoutState,
            event: com.talviren.presentation.viewmodels.layout.state.LayoutEvent,
        ): com.talviren.presentation.viewmodels.layout.state.LayoutState =
            reduceState(reducer, state, event)
    }

    /**
     * Each collection of this flow collects the source again, so every state is mapped once per
     * collector.
     */
    internal inner class MappedLayoutFlow(
        private val source: kotlinx.coroutines.flow.Flow<com.talviren.presentation.viewmodels.layout.state.LayoutState>,
        private val mapper: Lazy<LayoutStateUiMapper>,
    ) : kotlinx.coroutines.flow.Flow<LayoutUiModel> {

        /**
         * The mapper is resolved lazily, on the first state emitted rather than when the flow is
         * built.
         */
        override suspend fun collect(collector: FlowCollector<LayoutUiModel>) {
            source.collect { state ->
                collector.emit(mapper.value.map(state))
            }
        }
    }
    internal inner class RequestFlowBuilder : suspend (FlowCollector<LayoutEvent>, LayoutRequest) -> Unit {

        override suspend fun invoke(
            collector: FlowCollector<LayoutEvent>,
            request: LayoutRequest,
        ) {
            // Fetching runs on the builder's dispatcher, while the events are emitted in the
            // collector's context.
            val flow = layoutUseCase.fetchLayout(
                variableInput(request),
            ).flowOn(Builder.dispatcher())
            // Every result of the fetch becomes one event tagged with the request that started it.
            collector.emitAll(TabFetchFlow(flow, request))
        }
    }

    /**
     * States without a selected tab request are dropped, so the flow only emits non-null requests.
     */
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
        private val source: Flow<Result<ContentSection>>,
        private val request: LayoutRequest,
    ) : Flow<LayoutEvent> {

        override suspend fun collect(collector: FlowCollector<LayoutEvent>) {
            source.collect { result ->
                val error = result.exceptionOrNull()
                // A failed result turns into a tab error carrying the request id, and a successful
                // one into a fetched event.
                val event = when {
                    error == null -> LayoutEvent.TabFetched(
                        requestedTab = request,
                        result = result,
                    )

                    else -> {
                        // The failed tab id is always the id of the request, never anything taken
                        // from the error.
                        val failedTabId = request.id
                        LayoutEvent.Error.Tab(
                            error = error,
                            state = resolveErrorState(request, error, failedTabId),
                            failedTabId = failedTabId,
                        )
                    }
                }
                collector.emit(event)
            }
        }
    }
    /**
     * Calling this starts main collection on the enclosing view model.
     */
    internal inner class StartCollectingMainRef : suspend () -> Unit {
        override suspend fun invoke() {
            this@LayoutViewModel.startCollectingMain()
        }
    }

    internal inner class StartCollectingTabsRef : suspend () -> Unit {
        override suspend fun invoke() {
            this@LayoutViewModel.startCollectingTabs()
        }
    }
}
