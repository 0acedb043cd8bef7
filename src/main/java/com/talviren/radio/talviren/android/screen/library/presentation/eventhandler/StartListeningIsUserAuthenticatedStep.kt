package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

/**
 * Start listening to whether the user is authenticated.
 */
internal suspend fun LibraryUiUserEventHandler.startListeningIsUserAuthenticatedStep() {
    // Delegates to startListeningIsUserAuthenticated on this handler, adding no logic of its own.
    startListeningIsUserAuthenticated()
}
