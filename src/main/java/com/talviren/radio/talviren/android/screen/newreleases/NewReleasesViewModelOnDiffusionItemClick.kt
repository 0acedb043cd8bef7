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
    // The event is emitted on the provider's dispatcher rather than the caller's.
    withContext(coroutineDispatcherProvider.dispatcher()) {
        this@handleDiffusionItemClick.navigationEvent.emit(navigationEvent)
    }
}
