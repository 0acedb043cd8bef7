/*
 * Declares the events a tab host receives through Listener: connectivity changes, tab selection
 * and reselection, in-tab content navigation, deeplinks, and opening or closing a dialog.
 */
package com.talviren.presentation.navigation.internal.tab

import com.talviren.presentation.navigation.internal.Tab
import com.talviren.presentation.navigation.internal.content.ContentNavEvent
import fr.talviren.domain.models.Action
import fr.talviren.domain.models.LayoutRequest

sealed interface TabEvent {
    fun interface Listener {
        fun handle(event: TabEvent)
    }

    data class OnConnectivityChanged(val isConnected: Boolean) : TabEvent
    data class SelectTab(val tab: Tab) : TabEvent
    data class ReselectTab(val tab: Tab) : TabEvent

    data class ContentNavigation(val navEvent: ContentNavEvent) : TabEvent
    /**
     * Carries a ContentNavEvent, as ContentNavigation does, plus a play action that may be null.
     */
    data class DeeplinkNavigation(
        val navEvent: ContentNavEvent,
        val playAction: Action.Play?,
    ) : TabEvent

    sealed interface DialogNavigation : TabEvent {
        data class OpenDialog(val layoutRequest: LayoutRequest.Dialog) : DialogNavigation
        data object CloseDialog : DialogNavigation
    }
}
