/*
 * Starts or resumes playback of the current queue item. If the player is paused on that same item,
 * it resumes, seeking to a saved pause position when one exists. Otherwise the current item is
 * played. When no item is current, the provider's default queue is loaded first.
 */
package com.talviren.player.playback

import com.talviren.player.playback.device.PlayerException
import com.talviren.player.playback.model.queue.QueueItem
import com.talviren.player.utils.compareById

internal suspend fun PlayerManager.playCurrent(mediaSessionCallback: PlayerManager.MediaSessionCallback) {
    val queueItem: QueueItem? = queueCacheRepository.getCurrentQueueItem()

    // Resume a media if this one was paused previously
    if (queueItem != null && player.state.isPaused() && compareById(
            player.currentMediaDescription,
            queueItem.mediaDescription,
        )
    ) {
        val resumePosition: Long =
            mediaTimeService.liveTimeShiftPositionCache.getSavedPausedPositionInMillis(queueItem.mediaId)
        // Zero means no saved position, so play() resumes in place; for example, 45000 seeks to
        // 45000 ms and returns without calling play() here.
        if (resumePosition != 0L) {
            mediaSessionCallback.onSeekTo(resumePosition)
            return
        }

        player.play()
    } else {
        val currentQueueItem: QueueItem? = queueItem
            ?: run {
                queueCacheRepository.setCurrentQueue(mediaProvider.getDefaultPlayingQueue())
                queueCacheRepository.getCurrentQueueItem()
            }

        // Null here means even the default queue yielded no item.
        if (currentQueueItem == null) {
            logger.d(PlayerManager.TAG, "currentQueueItem == null - error - player status : ${player.state}")

            if (player.state != 0) {
                onError(
                    PlayerErrorType.MEDIA_NOT_FOUND_ERROR,
                    PlayerException("Could not found and play any item, default queue is empty"),
                )
            }

            return
        }

        playQueueItem(currentQueueItem)
    }
}
