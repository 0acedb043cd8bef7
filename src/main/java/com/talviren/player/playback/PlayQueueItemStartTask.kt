/*
 * Reports playback start by passing the queue item's media description to the manager's listener.
 */
package com.talviren.player.playback

import com.talviren.player.playback.model.queue.QueueItem

internal class PlayQueueItemStartTask(
    private val manager: PlayerManager,
    private val queueItem: QueueItem
) {
    suspend fun run() {
        manager.playerManagerListener.onPlaybackStart(queueItem.mediaDescription)
    }
}
