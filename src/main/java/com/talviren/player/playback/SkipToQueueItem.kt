/*
 * Makes the item with the given queue id current in the cache, then plays it.
 */
package com.talviren.player.playback

internal suspend fun PlayerManager.skipToQueueItem(queueId: Long) {
    // This must run first, because the check below reads the current item from the cache.
    queueCacheRepository.setCurrentItemFromQueueId(queueId)
    doIfCurrentQueueItemNotNull(
        PlayerErrorType.CANNOT_SKIP_ERROR,
        "Could not skip to queueId: $queueId",
        doOnSuccess = { skipToQueueItemItem(it) }
    )
}
