/*
 * Passes a state-machine event to the view model's side-effect trigger so that it can be invoked
 * separately.
 */
package com.talviren.radio.talviren.android.screen.library

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine

class LibraryViewModelStateTriggerSideEffects(
    private val model: LibraryViewModel
) {
  suspend fun triggerSideEffects3(event: LibraryUiStateMachine.Event) {
    // All routing is done by the view model.
    model.triggerSideEffects(event)
  }
}
