/*
 * Plays the item chosen by a skip request through playQueueItem.
 */
package com.talviren.player.playback

import com.talviren.player.playback.model.queue.QueueItem

internal suspend fun PlayerManager.skipToQueueItemItem(queueItem: QueueItem) {
    playQueueItem(queueItem)
}
