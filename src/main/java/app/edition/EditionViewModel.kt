/*
 * Drives the edition dialog: user events enter a shared flow, pass through triggerSideEffects,
 * then fold through EditionStateMachine into a StateFlow of EditionState. Each state is mapped to
 * Edition request data and wrapped in a copy of the dialog, which the layout view model built from
 * AppGraph turns into the UI state and navigation exposed here. Executing a batch feeds its
 * outcome back into the same event stream.
 */
package app.edition

import action.handlers.ActionResultHandler
import app.config4.LayoutNavigator
import app.config4.LayoutSource
import app.injection.AppGraph
import app.layout2.LayoutPresenter2
import app.layout2.LayoutViewModel
import app.layout2.onEachSuspend
import app.ui.model.LayoutUiModel
import app.usecase.ActionBatchExecutor
import fr.talviren.domain.models.LayoutRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class EditionViewModel(
    private val coroutineScope: CoroutineScope,
    private val editionStateMachine: EditionStateMachine,
    presentationFactory: AppGraph,
    navigationArgsProvider: LayoutSource,
    private val batchActionsUseCase: ActionBatchExecutor,
    private val navigator: LayoutNavigator,
    private val actionResultMessagePusher: ActionResultHandler,
) : LayoutPresenter2, EditionEventHandler {
    private val userEvents = MutableSharedFlow<EditionEvent>()
    private val dialog = navigationArgsProvider.dialog2
    /**
     * The cast throws ClassCastException unless the dialog carries Edition request data; its id
     * and elementName are reused in every emitted request.
     */
    private val requestData = dialog.requestData as LayoutRequest.Dialog.RequestData.Edition

    /**
     * The side-effect stage comes before scan in the chain, so on ExecuteActions
     * editionResult.value still holds the Loaded selection.
     */
    private val editionResult: StateFlow<EditionState> =
        userEvents
            .onEachSuspend(::triggerSideEffects)
            .scan(
                initial = EditionState.Loaded(emptySet()),
                operation = editionStateMachine::recomputeState,
            ).stateIn(
                coroutineScope,
                SharingStarted.WhileSubscribed(),
                EditionState.Loaded(emptySet()),
            )

    /**
     * isLoading is true only in the Loading state; the selection set is passed on as a list.
     */
    private val editionStateFlow =
        flow {
            editionResult.collect { state ->
                emit(
                    LayoutRequest.Dialog.RequestData.Edition(
                        requestData.id,
                        requestData.elementName,
                        state.selection.toList(),
                        isLoading = state is EditionState.Loading,
                    ),
                )
            }
        }

    private val presenter: LayoutViewModel =
        presentationFactory.createLayoutViewModel(
            coroutineScope,
            { dialog },
            { _ -> createRequestFlow() },
            handler = this,
        )

    override val state: StateFlow<LayoutUiModel> = presenter.uiState
    override val events: Flow<Unit> = presenter.navigation

    /**
     * MutableSharedFlow with default settings has no buffer, so emit suspends until subscribers
     * take the value, and with no subscriber the event is lost.
     */
    override fun onSelectionChanged(userEvent: EditionEvent.UserEvent) {
        coroutineScope.launch {
            userEvents.emit(userEvent)
        }
    }

    /**
     * Each emitted dialog copy differs from the original only in its requestData.
     */
    private fun createRequestFlow() =
        flow {
            editionStateFlow.collect { requestData ->
                emit(dialog.copy(requestData = requestData))
            }
        }

    private suspend fun triggerSideEffects(event: EditionEvent) {
        when (event) {
            is EditionEvent.UserEvent.ExecuteActions -> {
                // The selected deferred actions are deduplicated by toSet; an empty selection
                // yields an empty set.
                val ids = editionResult.value.selection.map { it.deferredAction }.toSet()
                val batchResult = batchActionsUseCase.handleActions(ids)
                actionResultMessagePusher.onActionsResult(ids, batchResult)
                // Feeding the result back through userEvents lets the state machine leave Loading;
                // the side effect runs in its own coroutine, so the emission does not block the collector.
                userEvents.emit(EditionEvent.BatchResult(batchResult))
            }

            is EditionEvent.BatchResult ->
                if (event.result.isSuccess) {
                    // On failure the dialog stays open and the state machine restores the
                    // selection for a retry.
                    navigator.hideDialog()
                }

            is EditionEvent.UserEvent.ToggleItem,
            -> Unit
        }
    }
}
