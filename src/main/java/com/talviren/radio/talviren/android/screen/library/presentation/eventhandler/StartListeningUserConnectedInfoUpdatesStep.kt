package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

/**
 * Start listening to connected user info updates.
 */
internal suspend fun LibraryUiUserEventHandler.startListeningUserConnectedInfoUpdatesStep() {
    // Delegates to startListeningUserConnectedInfoUpdates on this handler, adding no logic of its
    // own.
    startListeningUserConnectedInfoUpdates()
}
