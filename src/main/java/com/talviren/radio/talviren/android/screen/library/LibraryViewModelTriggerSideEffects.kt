/*
 * Sends one state-machine event to a view model handler chosen by its type. User events go to the
 * user handler, fetch events go to the fetch handler, and side-effect events go to the update
 * handler's accept.
 */
package com.talviren.radio.talviren.android.screen.library

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine

class LibraryViewModelTriggerSideEffects(
    private val event: LibraryUiStateMachine.Event,
    private val model: LibraryViewModel
) {
  // Routes the event to the handler responsible for its kind; other events are ignored.
  suspend fun invoke() {
    // The branches are checked from top to bottom, so an event matching more than one type reaches
    // only the first matching handler.
    when (event) {
      is LibraryUiStateMachine.Event.UserEvent -> model.userEventHandler.handleEvent(event as LibraryUiStateMachine.Event.UserEvent)
      is LibraryUiStateMachine.Event.FetchEvent -> model.fetchEventHandler.handleEvent(event as LibraryUiStateMachine.Event.FetchEvent)
      is LibraryUiStateMachine.Event.SideEffectEvent -> model.updateEventHandler.accept(event as LibraryUiStateMachine.Event.SideEffectEvent)
    }
  }
}
