package com.talviren.player.view.autobinder.extension

import android.support.v4.media.session.MediaControllerCompat

/**
 * Returns -1 when there is no queue or no playback state, or when no queue item has the active id.
 */
internal fun MediaControllerCompat.getIndexOfActiveQueueItem(): Int =
    queue?.indexOfFirst { item ->
        playbackState?.let { state ->
            item.queueId == state.activeQueueItemId
        } ?: false
    } ?: -1
