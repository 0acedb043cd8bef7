/*
 * Stops playback without a full reset, marks the player connecting and clears known AOD positions
 * before installing the queue and preparing its current item.
 */
package com.talviren.player.playback

import com.talviren.player.playback.model.queue.Queue

/**
 * Task that prepare the media item of the passed queue to play.
 */
internal class PrepareMediaItemTask(private val manager: PlayerManager, private val queue: Queue) {
    suspend fun run() {
        manager.stopPlayback(reset = false)
        manager.player.setStateAsConnecting()
        manager.mediaTimeService.aodPositionCache.clearAodKnownPositions()

        manager.queueCacheRepository.currentQueue = queue

        // If no current item exists, the media-not-found error, this message and the fallback are
        // used.
        manager.doIfCurrentQueueItemNotNull(
            PlayerErrorType.MEDIA_NOT_FOUND_ERROR,
            "Could not find and prepare media for queue:$queue",
            MediaNotFoundFallback(manager)
        )
    }
}
