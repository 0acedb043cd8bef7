/*
 * Folds each LayoutEvent into a new LayoutState, either through the private handlers here or
 * through the LayoutState extensions in LayoutStateKt, returning a copy or the unchanged instance
 * and never mutating the input. Screen and tab fetches share one rule: a failure is stored only
 * when nothing is cached yet. Restart events clear the cache first, so that the next result is
 * always stored.
 */
package com.talviren.presentation.viewmodels.layout.state

public class LayoutReducer {
    public fun reduce(state: LayoutState, event: LayoutEvent): LayoutState {
        return when (event) {
            is LayoutEvent.Restart -> reduceRestart(state, event)
            is LayoutEvent.LayoutFetched -> reduceLayoutFetched(state, event)
            is LayoutEvent.TabSelected -> reduceTabSelected(state, event)
            is LayoutEvent.TabFetched -> state.applyTabFetched(event)
            is LayoutEvent.ExpandVerticalList -> {
                // Adding an id that is already in the set leaves the set unchanged.
                state.copy(expandedHighlightIds = state.expandedHighlightIds + event.id)
            }
            is LayoutEvent.CollapseVerticalList -> {
                // Removing an id that is not present is a no-op.
                state.copy(expandedHighlightIds = state.expandedHighlightIds - event.id)
            }
            is LayoutEvent.Error -> state.applyError(event)
        }
    }

    private fun reduceLayoutFetched(
        state: LayoutState,
        event: LayoutEvent.LayoutFetched,
    ): LayoutState {
        // A failed refetch keeps the layout already held, whether it was a success or a failure.
        // On first load, when layout is null, the failure is stored so it can be shown.
        return if (state.layout != null && event.result.isFailure) {
            return state
        } else {
            // The copy arguments are evaluated against the old state, so tab selection and tab
            // invalidation compare the old layout with the new result.
            state.copy(
                layout = event.result.asContentSection(),
                selectedTabRequest = state.selectedRequestFor(event),
                tabLayouts = state.mergedTabLayouts(event),
            )
        }
    }

    private fun reduceRestart(
        state: LayoutState,
        event: LayoutEvent.Restart,
    ): LayoutState {
        return when (event) {
            is LayoutEvent.Restart.Screen -> state.copy(
                mainLayoutRequest = event.layoutRequest,
                layout = null,
            )
            is LayoutEvent.Restart.Tab -> {
                // Dropping the cached entry lets applyTabFetched store the next result even if it
                // fails.
                state.copy(tabLayouts = state.tabLayouts - event.tabKey)
            }
        }
    }

    private fun reduceTabSelected(
        state: LayoutState,
        event: LayoutEvent.TabSelected,
    ): LayoutState {
        // Ignore a non-user tab selection if one was already made.
        return if (event.isFromUser || state.selectedTabRequest == null) {
            // A user selection always replaces the current one, and any other selection only fills
            // an empty slot.
            state.copy(selectedTabRequest = event.layoutRequest)
        } else {
            state
        }
    }
}
