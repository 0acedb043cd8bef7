package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

/**
 * Start updates of downloaded podcasts count.
 */
internal suspend fun LibraryUiUserEventHandler.startDownloadsCountUpdatesStep() {
    // Delegates to startDownloadsCountUpdates on this handler, adding no logic of its own.
    startDownloadsCountUpdates()
}
