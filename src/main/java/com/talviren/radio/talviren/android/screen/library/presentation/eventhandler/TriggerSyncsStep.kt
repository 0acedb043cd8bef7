package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

/**
 * Trigger syncs.
 */
internal suspend fun LibraryUiUserEventHandler.triggerSyncsStep() {
    // Delegates to the handler's triggerSyncs; this wrapper only gives it a step name.
    triggerSyncs()
}
