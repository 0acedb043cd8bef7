/*
 * Suspends on the handler's invokeToggleDownload for the event; toggleDownload runs it on IO.
 */
package com.talviren.presentation.episode.handler

import mapper.DownloadDataMapper

internal suspend fun toggleDownloadInBackground(
    handler: EpisodeUserEventHandler,
    event: DownloadDataMapper.Event.ToggleDownload,
) {
    handler.invokeToggleDownload(event)
}
