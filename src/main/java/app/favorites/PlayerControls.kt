/*
 * Top-level helpers that look up the PlayerViewModel in Koin's global context on every call and
 * forward to it: opening stand-by, reducing, reading the display state, collapsing on back, and
 * checking visibility. All of them except isPlayerVisible turn a failed lookup into a no-op or a
 * fallback value.
 */
package app.favorites

import app.di15.PlayerViewModel
import app.progress.MiniPlayerState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.context.GlobalContext

// The player's entry points for code outside the player view (moved out of PlayerView.kt so they
// build without the view's composables). They use the PlayerViewModel that loadPlayerViewModule
// registers in GlobalContext.

/**
 * Opens the player's stand-by sheet (the stand-by action).
 */
fun initPlayer() {
    // Failures to resolve the view model are swallowed, so calling this before the player's Koin
    // graph can supply one is a no-op.
    val viewModel = runCatching {
        // GlobalContext.get() throws when no Koin is started, and runCatching covers that case
        // too.
        GlobalContext.get().get<PlayerViewModel>()
    }.getOrNull()
    viewModel?.onDismissPressed()
}

/**
 * Brings the player back to its reduced form (before a deep link is followed).
 */
fun dismissPlayer() {
    val viewModel = runCatching {
        GlobalContext.get().get<PlayerViewModel>()
    }.getOrNull()
    viewModel?.onReduceRequested()
}

/**
 * Each call resolves afresh, so a view model registered later is picked up on the next call.
 */
fun playerDisplayMode(): StateFlow<MiniPlayerState> {
    val viewModel = runCatching {
        GlobalContext.get().get<PlayerViewModel>()
    }.getOrNull()
    // Without a view model, callers get a fresh flow fixed at REDUCED that never emits again.
    return viewModel?.getState() ?: MutableStateFlow(MiniPlayerState.REDUCED)
}

/**
 * Back press for the player: true when it collapsed one step (extended to reduced, playlist to
 * extended), false when there was nothing to collapse or no player yet.
 */
fun isPlaybackActive(): Boolean {
    val viewModel = runCatching {
        GlobalContext.get().get<PlayerViewModel>()
    }.getOrNull()
    // Without a view model, the back press is reported as not handled.
    return viewModel?.onToggleExpansion() ?: false
}

/**
 * Unlike the helpers above, this lets a resolution failure propagate to the caller.
 */
fun isPlayerVisible(): Boolean = GlobalContext.get().get<PlayerViewModel>().getState().value != MiniPlayerState.NOT_VISIBLE
