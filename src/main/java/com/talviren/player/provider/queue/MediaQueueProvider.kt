/*
 * Contract for turning a parent browser id and its child media items into the Queue the player
 * runs.
 */
package com.talviren.player.provider.queue

import android.support.v4.media.MediaBrowserCompat
import com.talviren.player.playback.model.queue.Queue

/**
 * Builds the playing queue from the browsable children of a parent media browser id.
 */
interface MediaQueueProvider {
    fun getQueue(parentMediaBrowserId: String, items: List<MediaBrowserCompat.MediaItem>): Queue
}
