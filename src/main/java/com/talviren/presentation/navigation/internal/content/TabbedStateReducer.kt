package com.talviren.presentation.navigation.internal.content

import com.talviren.presentation.navigation.internal.content.AppState.Tabbed
import com.talviren.presentation.navigation.internal.content.ContentNavEvent.Back
import com.talviren.presentation.navigation.internal.content.ContentNavEvent.Open.OpenAccount
import com.talviren.presentation.navigation.internal.content.ContentNavEvent.Open.OpenAlarmSettings
import com.talviren.presentation.navigation.internal.content.ContentNavEvent.Open.OpenEpg
import com.talviren.presentation.navigation.internal.content.ContentNavEvent.Open.OpenLayout
import com.talviren.presentation.navigation.internal.content.ContentNavEvent.Open.OpenOfflineLibrary
import com.talviren.presentation.navigation.internal.content.ContentNavEvent.Open.OpenResearch
import com.talviren.presentation.navigation.internal.content.ContentNavEvent.Open.OpenSettings
import com.talviren.presentation.navigation.internal.content.ContentNavEvent.Restore

/**
 * Maps a content navigation event onto the tabbed state it applies to and returns the next state;
 * this reducer never mutates the input.
 */
class TabbedStateReducer {
    fun reduce(state: Tabbed, event: ContentNavEvent): AppState =
        when (event) {
            is Back -> {
                // Back returns the state stored as previous, so the back stack is the chain of
                // previous references.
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
                // Alarm settings keeps the current state as its previous one, so Back returns to
                // it.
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
