package app.edition

class EditionStateMachine {
    /**
     * Pure reducer used by scan: the new state depends only on the previous state and the event.
     */
    fun recomputeState(
        editionState: EditionState,
        editionEvent: EditionEvent,
    ): EditionState =
        when (editionState) {
            is EditionState.Loaded -> reduceLoaded(editionEvent, editionState)
            is EditionState.Loading -> reduceLoading(editionEvent, editionState)
        }

    private fun reduceLoaded(
        event: EditionEvent,
        state: EditionState.Loaded,
    ): EditionState =
        when (event) {
            is EditionEvent.UserEvent.ExecuteActions -> EditionState.Loading(state.selection)
            is EditionEvent.UserEvent.ToggleItem -> state.withSelection(Exporter.toggleSelection(state.selection, event.action))
            is EditionEvent.BatchResult -> state
        }

    private fun reduceLoading(
        event: EditionEvent,
        state: EditionState.Loading,
    ): EditionState =
        when (event) {
            is EditionEvent.UserEvent -> state
            is EditionEvent.BatchResult -> EditionState.Loaded(Exporter.applyBatchResult(event, state))
        }
}
