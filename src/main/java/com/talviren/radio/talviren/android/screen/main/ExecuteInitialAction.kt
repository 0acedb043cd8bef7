/*
 * Carries out the first navigation action of the main screen: a snackbar request becomes a posted
 * text, and an open-player request starts live playback of its station.
 */
package com.talviren.radio.talviren.android.screen.main

import com.talviren.radio.talviren.android.screen.base.navigator.NavigationToActivity
import kotlinx.coroutines.withContext

/**
 * Executes the initial action.
 *
 * @param action The initial navigation action.
 */
internal suspend fun MainViewModel.executeInitialAction(
    action: NavigationToActivity.NavigationMain.NavigationAction
) {
    // Action types not matched below are ignored.
    when (action) {
        is NavigationToActivity.NavigationMain.NavigationAction.DisplaySnackMessage -> {
            withContext(coroutineDispatcherProvider.main()) {
                // The string resource is resolved here, so the event carries plain text rather
                // than an id.
                accountResultEvent.post(context.getString(action.messageResId))
            }
        }

        is NavigationToActivity.NavigationMain.NavigationAction.OpenPlayer -> {
            dependencies.playerLaunchLiveUseCase().invoke(action.stationId)
        }

        else -> Unit
    }
}
