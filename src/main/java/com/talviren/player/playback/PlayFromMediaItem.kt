/*
 * Plays the given queue item directly through playQueueItem.
 */
package com.talviren.player.playback

import com.talviren.player.playback.model.queue.QueueItem

internal suspend fun PlayerManager.playFromMediaItem(queueItem: QueueItem) {
    playQueueItem(queueItem)
}
