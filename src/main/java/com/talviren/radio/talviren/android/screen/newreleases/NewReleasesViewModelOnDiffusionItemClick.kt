package com.talviren.radio.talviren.android.screen.newreleases

import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.radio.talviren.android.screen.base.navigator.To
import kotlinx.coroutines.withContext

/**
 * Attaches a freshly built playlist to the sheet before wrapping it in the navigation event, so
 * the diffusion screen opens with it.
 */
internal suspend fun NewReleasesViewModel.handleDiffusionItemClick(
    navigationBottomSheet: NavigationBottomSheet.NavigationDiffusion.Aod
) {
    val playlist = buildPlaylist()
    val navigationBottomSheet = navigationBottomSheet.withPlaylist(playlist)
    val navigationEvent = To.ToBottomSheet.DiffusionScreen(navigationBottomSheet)
    // The event (the sheet the screen's navigation event carries) is posted on the main
    // dispatcher rather than the caller's.
    withContext(coroutineDispatcherProvider.main) {
        this@handleDiffusionItemClick.navigationEvent.post(navigationEvent.navigation as NavigationBottomSheet.NavigationDiffusion.Aod)
    }
}
