/*
 * Exposes the state machine's reduce step as a suspending call that takes a state and an event and
 * returns the next state.
 */
package com.talviren.radio.talviren.android.screen.library

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine

class LibraryViewModelStateRecomputeState(
    private val stateMachine: LibraryUiStateMachine
) {
  /**
   * Keeps no state itself, so callers must supply the current state and keep the returned one.
   */
  suspend fun recomputeState4(state: LibraryUiStateMachine.State, event: LibraryUiStateMachine.Event) =
      stateMachine.reduce(state, event)
}
