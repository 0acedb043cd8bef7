/*
 * Starts the toggle-download work on IO and the promotion tracking on Main, concurrently in the
 * receiver scope.
 */
package com.talviren.presentation.episode.handler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mapper.DownloadDataMapper

internal fun CoroutineScope.toggleDownload(
    handler: EpisodeUserEventHandler,
    event: DownloadDataMapper.Event.ToggleDownload,
) = run {
    // Only this IO job is handed to setJob.
    handler.setJob(launch(Dispatchers.IO) { toggleDownloadInBackground(handler, event) })
    // Not awaited; run returns this Job.
    launch(Dispatchers.Main) { trackToggleDownload(handler) }
}
