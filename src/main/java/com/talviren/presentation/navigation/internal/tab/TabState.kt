/*
 * Models the tab host: a map from each tab to its own navigation state, the content on screen, an
 * optional dialog and the offline flag. Init starts with five root tab states and a splash screen,
 * Tabs shows the selected tab's state, and Standalone shows content held apart from the tabs.
 */
package com.talviren.presentation.navigation.internal.tab

import com.talviren.presentation.navigation.internal.Tab
import com.talviren.presentation.navigation.internal.content.AppState
import fr.talviren.domain.models.LayoutRequest

sealed interface TabState {
    val tabs: Map<Tab, AppState>
    val content: AppState
    val dialog: LayoutRequest.Dialog?
    val isOffline: Boolean

    data object Init : TabState {
        override val tabs: Map<Tab, AppState.Tabbed> = mapOf(
            Tab.Home to AppState.Tabbed.Home,
            Tab.Music to AppState.Tabbed.Music,
            Tab.Lives to AppState.Tabbed.Lives,
            Tab.Search to AppState.Tabbed.Discovery,
            Tab.Library to AppState.Tabbed.Library,
        )
        override val content: AppState.StartingState.Splash = AppState.StartingState.Splash()
        override val dialog: LayoutRequest.Dialog? = null
        override val isOffline: Boolean = false
    }

    data class Tabs(
        override val tabs: Map<Tab, AppState>,
        val selectedTab: Tab,
        override val dialog: LayoutRequest.Dialog? = null,
        override val isOffline: Boolean,
    ) : TabState {
        /**
         * Looked up on every read. It throws IllegalArgumentException when selectedTab has no
         * entry, so tabs must always hold a state for the selected tab.
         */
        override val content: AppState
            get() = tabs[selectedTab] ?: throw IllegalArgumentException("an error occurred")
    }

    data class Standalone(
        override val tabs: Map<Tab, AppState>,
        override val content: AppState,
        override val isOffline: Boolean,
    ) : TabState {
        /**
         * Fixed to null, so a Standalone state never carries a dialog.
         */
        override val dialog: LayoutRequest.Dialog? = null
    }
}
