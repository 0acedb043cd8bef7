/*
 * Routes each navigation event to the reducer for the kind of state the app is in, so starting and
 * tabbed states each evolve by their own rules.
 */
package com.talviren.presentation.navigation.internal.content

class NavigationStateMachine(
    private val tabbedStateMachine: TabbedStateReducer,
    private val startingStateMachine: StartingStateMachine,
) {
    fun reduce(
        state: AppState,
        navigationEvent: ContentNavEvent,
    ): AppState {
        return when (state) {
            is AppState.StartingState -> startingStateMachine.reduce(state, navigationEvent)
            is AppState.Tabbed -> tabbedStateMachine.reduce(state, navigationEvent)
        }
    }
}
