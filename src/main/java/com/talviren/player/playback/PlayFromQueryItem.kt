/*
 * Plays a queue item chosen from a query by handing it to playQueueItem.
 */
package com.talviren.player.playback

import com.talviren.player.playback.model.queue.QueueItem

internal suspend fun PlayerManager.playFromQueryItem(queueItem: QueueItem) {
    playQueueItem(queueItem)
}
