package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

/**
 * Start updates of favorite tracks count.
 */
internal suspend fun LibraryUiUserEventHandler.startFavoriteTracksCountUpdatesStep() {
    // Delegates to startFavoriteTracksCountUpdates on this handler, adding no logic of its own.
    startFavoriteTracksCountUpdates()
}
