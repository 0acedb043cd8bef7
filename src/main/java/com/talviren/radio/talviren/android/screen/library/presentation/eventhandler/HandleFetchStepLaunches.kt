/*
 * Starts the library fetch and its update listeners as sibling coroutines in the caller's scope,
 * then returns without waiting for them. Three jobs always start; six more start only when the
 * fetch step's state reports no connected user.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.handleFetchStepLaunches(
    fetchStep: LibraryUiStateMachine.Event.FetchEvent.FetchStep,
    handler: LibraryUiFetchEventHandler,
) {
    launch { handler.fetchLibraryBehindAccountStep() }
    launch { handler.startBookmarksCountUpdates() }
    launch { handler.startListeningIsDisplayNewUserNeeded() }

    // The connection status is read once, at launch time, so a later change does not add or stop
    // these jobs.
    if (!fetchStep.state().isUserConnected()) {
        launch { handler.startListeningIsDisplayStep2Needed() }
        launch { handler.startFavoriteTracksCountUpdates() }
        launch { handler.startDownloadsCountUpdates() }
        launch { handler.startConceptsUpdates() }
        launch { handler.startListeningIsUserAuthenticated() }
        launch { handler.startListeningUserConnectedInfoUpdates() }
    }
}
