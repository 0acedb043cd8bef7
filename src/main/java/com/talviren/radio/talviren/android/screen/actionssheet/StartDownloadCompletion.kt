package com.talviren.radio.talviren.android.screen.actionssheet

/**
 * Suspends until the view model's pending download (started once the user signs in) finishes.
 */
internal suspend fun startDownloadCompletion(model: ActionsSheetViewModel) {
    model.pendingDownloadJob?.join()
}
