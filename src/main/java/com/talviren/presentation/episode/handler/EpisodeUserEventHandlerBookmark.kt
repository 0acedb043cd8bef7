/*
 * Starts the bookmark download on IO and tracking on Main, concurrently.
 */
package com.talviren.presentation.episode.handler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mapper.DownloadDataMapper

internal fun CoroutineScope.bookmark(
    handler: EpisodeUserEventHandler,
    event: DownloadDataMapper.Event.Bookmark,
) = run {
    // Only the IO job is handed to setJob.
    handler.setJob(launch(Dispatchers.IO) { bookmarkDownload(handler, event) })
    // This Job is what run returns.
    launch(Dispatchers.Main) { trackBookmark(handler) }
}
