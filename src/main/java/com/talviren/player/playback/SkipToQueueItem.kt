package com.talviren.player.playback

internal suspend fun PlayerManager.skipToQueueItem(queueId: Long) {
    // Acts on the current queue item; queueId appears only in the error message.
    doIfCurrentQueueItemNotNull(
        PlayerErrorType.CANNOT_SKIP_ERROR,
        "Could not skip to queueId: $queueId",
        doOnSuccess = { skipToQueueItemItem(it) }
    )
}
