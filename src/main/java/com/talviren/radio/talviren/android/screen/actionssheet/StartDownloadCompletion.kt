package com.talviren.radio.talviren.android.screen.actionssheet

/**
 * Suspends until the view model's download event pipeline finishes running.
 */
internal suspend fun startDownloadCompletion(model: ActionsSheetViewModel) {
    model.downloadEventPipeline.run()
}
