/*
 * Prepares media from a browser id by stopping playback and rebuilding the queue from that id.
 */
package com.talviren.player.playback

import android.os.Bundle

internal suspend fun PlayerManager.prepareFromMediaId(mediaBrowserId: String, extras: Bundle) {
    stopPlayback(false)
    // This must run before the current-item check below, so that the check reads the new queue.
    setQueueFromMediaBrowserId(mediaBrowserId)
    // The item found is handed to prepareFromMediaItem with the same browser id and extras.
    doIfCurrentQueueItemNotNull(
        PlayerErrorType.MEDIA_NOT_FOUND_ERROR,
        "Could not found and prepare media with mediaBrowserId: $mediaBrowserId",
        doOnSuccess = { prepareFromMediaItem(it, mediaBrowserId, extras) }
    )
}
