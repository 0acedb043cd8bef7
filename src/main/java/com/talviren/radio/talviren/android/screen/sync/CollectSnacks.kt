/*
 * Suspends while forwarding every snackbar event to a SnackbarCollector for this fragment.
 */
package com.talviren.radio.talviren.android.screen.sync

internal suspend fun SyncFragment.CollectSnacks() {
    viewModel.snackbarEvents.collect(SnackbarCollector(this))
}
