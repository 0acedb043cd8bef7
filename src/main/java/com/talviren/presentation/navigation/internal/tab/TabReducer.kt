/*
 * Turns tab-level navigation events into a new TabState, one event at a time. reduce picks a
 * handler for each event kind. Content and deeplink events go through the NavigationStateMachine,
 * and its AppState result decides between a Tabs and a Standalone state. Tab selection, dialogs
 * and connectivity are handled here, and each handler returns either a copy or the same state.
 */
package com.talviren.presentation.navigation.internal.tab

import com.talviren.presentation.navigation.internal.Tab
import com.talviren.presentation.navigation.internal.content.AppState
import com.talviren.presentation.navigation.internal.content.ContentNavEvent
import com.talviren.presentation.navigation.internal.content.NavigationStateMachine
import fr.talviren.domain.models.LayoutRequest

internal class TabReducer(
    private val navigationStateMachine: NavigationStateMachine,
) {

    /**
     * Deeplinks take the same path as in-app content navigation. ReselectTab returns the state
     * unchanged, while selecting the already selected tab through SelectTab resets that tab.
     */
    fun reduce(tabState: TabState, tabEvent: TabEvent): TabState {
        return when (tabEvent) {
            is TabEvent.ContentNavigation -> applyContentNavigation(
                state = tabState,
                navEvent = tabEvent.navEvent,
            )

            is TabEvent.DeeplinkNavigation -> applyContentNavigation(
                state = tabState,
                navEvent = tabEvent.navEvent,
            )

            is TabEvent.SelectTab -> applySelectTab(
                tabState = tabState,
                selectTabEvent = tabEvent,
            )

            is TabEvent.ReselectTab -> tabState

            is TabEvent.DialogNavigation -> applyDialogNavigation(
                tabState = tabState,
                navigation = tabEvent,
            )

            is TabEvent.OnConnectivityChanged -> {
                applyConnectivity(
                    state = tabState,
                    changed = tabEvent,
                )
            }
        }
    }

    /**
     * Init comes back unchanged, so a connectivity change that arrives before the first content
     * navigation is not recorded. For example, isConnected false gives isOffline true.
     */
    private fun applyConnectivity(
        state: TabState,
        changed: TabEvent.OnConnectivityChanged,
    ): TabState = with(state) {
        when (this) {
            is TabState.Init -> this
            is TabState.Standalone -> copy(isOffline = !changed.isConnected)
            is TabState.Tabs -> copy(isOffline = !changed.isConnected)
        }
    }

    /**
     * A Tabbed result replaces its own tab's entry in the map, and that tab becomes selected. Any
     * other result becomes Standalone content, and the map is kept for a later return to tabs.
     * isOffline carries over in both cases.
     */
    private fun applyContentNavigation(state: TabState, navEvent: ContentNavEvent): TabState {
        val currentContentState = state.content
        val newContentState = navigationStateMachine.reduce(currentContentState, navEvent)

        return when (newContentState) {
            is AppState.Tabbed -> TabState.Tabs(
                tabs = state.tabs +
                    (newContentState.tab to newContentState),
                selectedTab = newContentState.tab,
                isOffline = state.isOffline,
            )

            else -> TabState.Standalone(
                tabs = state.tabs,
                content = newContentState,
                isOffline = state.isOffline,
            )
        }
    }

    private fun applyDialogNavigation(tabState: TabState, navigation: TabEvent.DialogNavigation) =
        when (navigation) {
            is TabEvent.DialogNavigation.OpenDialog -> applyDialog(
                tabState = tabState,
                dialog = navigation.layoutRequest,
            )

            is TabEvent.DialogNavigation.CloseDialog -> applyDialog(
                tabState = tabState,
                dialog = null,
            )
        }

    /**
     * From Init or Standalone this throws IllegalStateException through error.
     */
    private fun applySelectTab(tabState: TabState, selectTabEvent: TabEvent.SelectTab): TabState =
        tabState.let { state ->
            when (state) {
                is TabState.Tabs ->
                    state.copy(
                        tabs = state.updateTabsForSelection(selectTabEvent),
                        selectedTab = selectTabEvent.tab,
                    )

                else -> error(
                    "Something went wrong, tabState should be TabState.Tabs instead of $tabState",
                )
            }
        }

    /**
     * getValue throws if TabState.Init.tabs has no entry for the selected tab.
     */
    private fun TabState.Tabs.updateTabsForSelection(selectTabEvent: TabEvent.SelectTab): Map<Tab, AppState> =
        if (selectedTab == selectTabEvent.tab) {
            // If Tab is the same, we update it to its initial state.
            tabs + (selectedTab to TabState.Init.tabs.getValue(selectedTab))
        } else {
            // Otherwise, we leave it untouched.
            tabs
        }

    /**
     * Only Tabs holds a dialog. In Init or Standalone, both opening and closing a dialog return
     * the state unchanged.
     */
    private fun applyDialog(tabState: TabState, dialog: LayoutRequest.Dialog?): TabState =
        when (tabState) {
            is TabState.Tabs -> tabState.copy(dialog = dialog)
            is TabState.Init, is TabState.Standalone -> tabState
        }
}
