/*
 * Prepares a queue item. It stores options built from the extras, then applies playback options
 * and session metadata. For AOD items it also seeks to a positive requested start position.
 */
package com.talviren.player.playback

import android.os.Bundle

import com.talviren.player.playback.model.options.PlayerMediaOptions
import com.talviren.player.playback.model.options.PlayerOptions
import com.talviren.player.playback.model.queue.QueueItem

internal suspend fun PlayerManager.prepareFromMediaItem(
    queueItem: QueueItem,
    mediaBrowserId: String?,
    extras: Bundle?,
) {
    // Without a media-browser id, nothing is prepared or stored.
    val id = mediaBrowserId ?: return
    val playerOptions = PlayerOptions.Builder().fromExtras(extras)
    this.currentPlayerMediaOptions = PlayerMediaOptions(id, playerOptions)
    applyPlaybackOptions(id, queueItem.mediaType, true)
    loadCurrentMediaMetadataToSession(queueItem)
    // A missing start position becomes 0, which skips the seek below.
    val startPositionInMillis = playerOptions.startPositionInMillis ?: 0L

    if (queueItem.mediaType.isAod() && startPositionInMillis > 0) {
        logger.d(PlayerManager.TAG, "onPrepareFromMediaId - handleSeekToRequest($startPositionInMillis)")
        seekToPlayback(startPositionInMillis)
    }
}
