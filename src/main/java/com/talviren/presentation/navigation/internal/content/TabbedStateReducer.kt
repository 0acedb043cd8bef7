/*
 * Chooses the next state while inside a tab by sending each navigation event to its matching
 * transition with the current tabbed state.
 */
package com.talviren.presentation.navigation.internal.content

import com.talviren.presentation.navigation.internal.content.AppState.Tabbed
import com.talviren.presentation.navigation.internal.content.ContentNavEvent.GoBack
import com.talviren.presentation.navigation.internal.content.ContentNavEvent.OpenTab.OpenAccount
import com.talviren.presentation.navigation.internal.content.ContentNavEvent.OpenTab.OpenAlarmSettings
import com.talviren.presentation.navigation.internal.content.ContentNavEvent.OpenTab.OpenEpg
import com.talviren.presentation.navigation.internal.content.ContentNavEvent.OpenTab.OpenLayout
import com.talviren.presentation.navigation.internal.content.ContentNavEvent.OpenTab.OpenOfflineLibrary
import com.talviren.presentation.navigation.internal.content.ContentNavEvent.OpenTab.OpenResearch
import com.talviren.presentation.navigation.internal.content.ContentNavEvent.OpenTab.OpenSettings
import com.talviren.presentation.navigation.internal.content.ContentNavEvent.Restore

class TabbedStateReducer {
    /**
     * Because state is already Tabbed here, openLayout and restore never reach their non-tabbed
     * error path.
     */
    fun reduce(state: Tabbed, event: ContentNavEvent): AppState =
        when (event) {
            is GoBack -> {
                // The result is the previous link, which may be any AppState, not only a tabbed
                // one.
                previousState(state)
            }
            is Restore -> {
                restore(event, state)
            }
            is OpenLayout -> {
                openLayout(event, state)
            }
            is OpenResearch -> {
                openResearch(event, state)
            }
            is OpenEpg -> {
                openEpg(event, state)
            }
            is OpenAccount -> {
                openAccount(state, event)
            }
            is OpenAlarmSettings -> {
                // Alarm settings wrap only the current state, with no tab or request.
                Tabbed.AlarmSettings(state)
            }
            is OpenSettings -> {
                openSettings(state, event)
            }
            is OpenOfflineLibrary -> Tabbed.OfflineLibrary
            // Unhandled events leave the state unchanged
            else -> state
        }
}
