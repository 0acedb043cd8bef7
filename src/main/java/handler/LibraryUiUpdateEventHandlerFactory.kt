package handler

import com.talviren.presentation.UiEventHandler
import com.talviren.radio.talviren.android.screen.library.presentation.eventhandler.LibraryUiUpdateEventHandler
import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine
import javax.inject.Inject

/** Builds the library's update event handler for one view model. */
class LibraryUiUpdateEventHandlerFactory @Inject constructor() {
    /** [eventHandler] gets the events the handler sends back (the view model itself). */
    fun create(eventHandler: UiEventHandler<LibraryUiStateMachine.Event>) = LibraryUiUpdateEventHandler(eventHandler)
}
