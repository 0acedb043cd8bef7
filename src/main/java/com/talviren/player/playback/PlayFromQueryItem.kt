package com.talviren.player.playback

import com.talviren.player.playback.model.queue.QueueItem

internal suspend fun PlayerManager.playFromQueryItem(queueItem: QueueItem?) {
    // A null queueItem is forwarded unchanged to playQueueItem.
    playQueueItem(queueItem)
}
