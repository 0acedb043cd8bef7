/*
 * Pushes an item's metadata to the session and then applies its stored start position.
 */
package com.talviren.player.playback

import com.talviren.player.playback.model.queue.QueueItem

internal suspend fun PlayerManager.prepareMediaItemLoad(item: QueueItem) {
    loadCurrentMediaMetadataToSession(item)

    // The seek runs only for AOD items with a positive start time, so a start time of 0 leaves the
    // position as it is.
    if (item.mediaType.isAod() && item.startTime > 0L) {
        logger.d(
            PlayerManager.TAG,
            "prepareMediaItem - handleSeekToRequest(${item.startTime})"
        )

        seekToPlayback(item.startTime)
    }
}
