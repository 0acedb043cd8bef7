/*
 * Pure reducer for the edition dialog: recomputeState dispatches on the current state, so Loaded
 * handles toggles and execution, while Loading waits for a batch result.
 */
package app.edition

import fr.talviren.domain.models.Action

class EditionStateMachine {
    fun recomputeState(
        editionState: EditionState,
        editionEvent: EditionEvent,
    ): EditionState =
        when (editionState) {
            is EditionState.Loaded -> reduceLoaded(editionEvent, editionState)
            is EditionState.Loading -> reduceLoading(editionEvent, editionState)
        }

    /**
     * ExecuteActions keeps the selection inside Loading so a failed batch can restore it; a
     * BatchResult arriving while Loaded changes nothing.
     */
    private fun reduceLoaded(
        event: EditionEvent,
        state: EditionState.Loaded,
    ): EditionState =
        when (event) {
            is EditionEvent.UserEvent.ExecuteActions -> EditionState.Loading(state.selection)
            is EditionEvent.UserEvent.ToggleItem -> state.withSelection(toggleSelection(state.selection, event.action))
            is EditionEvent.BatchResult -> state
        }

    /**
     * Toggles and repeated execute requests are dropped while a batch runs; only a BatchResult
     * leads back to Loaded.
     */
    private fun reduceLoading(
        event: EditionEvent,
        state: EditionState.Loading,
    ): EditionState =
        when (event) {
            is EditionEvent.UserEvent -> state
            is EditionEvent.BatchResult -> EditionState.Loaded(applyBatchResult(event, state))
        }

    // A second tap on the same content removes it from the selection.
    private fun toggleSelection(
        selection: Set<Action.Edition.ToggleSelection>,
        action: Action.Edition.ToggleSelection,
    ): Set<Action.Edition.ToggleSelection> =
        if (selection.any { it.contentId == action.contentId }) {
            // Matching is by contentId only, so every entry with that id goes: toggling content 1
            // on {A(content 1), B(content 2)} gives {B}.
            selection.filterNot { it.contentId == action.contentId }.toSet()
        } else {
            // An absent contentId adds the whole action, keeping its deferredAction for execution
            // later.
            selection + action
        }

    // Done actions leave the selection; after a failure it is kept so it can be retried.
    private fun applyBatchResult(event: EditionEvent.BatchResult, state: EditionState.Loading) =
        if (event.result.isSuccess) emptySet() else state.selection
}
