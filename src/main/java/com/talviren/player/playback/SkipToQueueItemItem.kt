package com.talviren.player.playback

import com.talviren.player.playback.model.queue.QueueItem

internal suspend fun PlayerManager.skipToQueueItemItem(queueItem: QueueItem?) {
    // A null queueItem is forwarded as is; playQueueItem decides how to handle it.
    playQueueItem(queueItem)
}
