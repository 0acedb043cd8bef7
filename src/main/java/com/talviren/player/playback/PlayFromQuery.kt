/*
 * Plays the current queue item through the common queue-item play path; the queue argument is used
 * only in the error text.
 */
package com.talviren.player.playback

import com.talviren.player.playback.model.queue.Queue

internal suspend fun PlayerManager.playFromQuery(queue: Queue?) {
    // The item passed to doOnSuccess is played; MEDIA_NOT_FOUND_ERROR and the message go along for
    // the case where there is no current item.
    doIfCurrentQueueItemNotNull(
        PlayerErrorType.MEDIA_NOT_FOUND_ERROR,
        "Could not find media from query for queue:$queue",
        doOnSuccess = { playFromQueryItem(it) }
    )
}
