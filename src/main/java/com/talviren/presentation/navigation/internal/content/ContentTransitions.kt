/*
 * Builds the next navigation state for moves inside a tab. Public entry points delegate to private
 * builders, and each new screen state is given the current tabbed state, and usually its tab, so
 * the states chain into a back stack. Going back reads the previous link, and restoring
 * re-attaches a saved state to the current one.
 */
package com.talviren.presentation.navigation.internal.content

import com.talviren.presentation.navigation.internal.content.AppState.Tabbed
import com.talviren.presentation.navigation.internal.content.ContentNavEvent.OpenTab.OpenAccount
import com.talviren.presentation.navigation.internal.content.ContentNavEvent.OpenTab.OpenEpg
import com.talviren.presentation.navigation.internal.content.ContentNavEvent.OpenTab.OpenLayout
import com.talviren.presentation.navigation.internal.content.ContentNavEvent.OpenTab.OpenResearch
import com.talviren.presentation.navigation.internal.content.ContentNavEvent.OpenTab.OpenSettings
import com.talviren.presentation.navigation.internal.content.ContentNavEvent.Restore

/**
 * This entry point accepts any AppState, unlike the others. It throws IllegalStateException
 * through createLayout when the state is not tabbed.
 */
fun openLayout(event: OpenLayout, state: AppState): AppState = createLayout(event, state)

fun openResearch(event: OpenResearch, tabbed: Tabbed): AppState = createResearch(event, tabbed)

fun openEpg(event: OpenEpg, tabbed: Tabbed): AppState = createEpg(event, tabbed)

fun openAccount(
    tabbed: Tabbed,
    event: OpenAccount,
): AppState = createAccount(tabbed, event)

fun openSettings(
    tabbed: Tabbed,
    event: OpenSettings,
): AppState = createSettings(tabbed, event)

fun restore(event: Restore, state: AppState): AppState = applyRestore(event, state)

/**
 * Steps back one entry by returning the state's previous link.
 */
fun previousState(state: AppState): AppState = unwrapPrevious(state)

private fun unwrapPrevious(state: AppState): AppState {
    return state.previous
}

private fun createAccount(
    tabbed: Tabbed,
    event: OpenAccount,
): AppState = Tabbed.Account(tabbed, tabbed.tab, event.params)

private fun createEpg(
    event: OpenEpg,
    tabbed: Tabbed,
): AppState = Tabbed.Epg(event.layoutRequest, tabbed, tabbed.tab)

private fun createLayout(
    event: OpenLayout,
    state: AppState,
): AppState = if (state is Tabbed)
    Tabbed.Layout(event.layoutRequest, state, state.tab)
else error("Can't open a layout if not in a tab")

private fun createResearch(
    event: OpenResearch,
    tabbed: Tabbed,
): AppState = Tabbed.Research(event.layoutRequest, tabbed, tabbed.tab)

/**
 * Unlike the other builders, this one is passed no tab, only the current state and the layout
 * request.
 */
private fun createSettings(
    tabbed: Tabbed,
    event: OpenSettings,
): AppState = Tabbed.Settings(tabbed, event.layoutRequest)

/**
 * Re-attaches a saved state to the current one. For example, a saved Layout from tab A restored
 * while in tab B gets previous set to the current state and its tab replaced by B, while a saved
 * Account keeps its own tab. Library and root tab states return as saved, and any other saved type
 * leaves the state unchanged.
 */
private fun applyRestore(
    event: Restore,
    state: AppState,
): AppState = if (state is Tabbed) {
    when (val savedState = event.savedState) {
        is Tabbed.Layout -> savedState.copy(previous = state, tab = state.tab)
        is Tabbed.Settings -> savedState.copy(previous = state)
        is Tabbed.Library -> savedState
        is Tabbed.Account -> savedState.copy(previous = state, tab = savedState.tab)
        is Tabbed.Home,
        is Tabbed.Music,
        is Tabbed.Lives,
        is Tabbed.Discovery,
        -> savedState
        else -> state
    }
} else error("Can't open a layout if not in a tab")
