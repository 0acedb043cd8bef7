package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

/**
 * Start updates of concepts flow.
 */
internal suspend fun LibraryUiUserEventHandler.startConceptsUpdatesStep() {
    // Delegates to startConceptsUpdates on this handler, adding no logic of its own.
    startConceptsUpdates()
}
