package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

/**
 * Start updates of bookmarks count.
 */
internal suspend fun LibraryUiUserEventHandler.startBookmarksCountUpdatesStep() {
    // Delegates to startBookmarksCountUpdates on this handler, adding no logic of its own.
    startBookmarksCountUpdates()
}
