/*
 * Turns a flat list of browser media items into a queue whose items are numbered in list order,
 * starting at 1. The queue is titled with the track count unless a fixed title is supplied.
 * Subclasses can decide per parent id whether the queue handles commands; by default it does not.
 */
package com.talviren.player.provider.implementation.queue.implementation

import android.content.res.Resources
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import com.talviren.player.R
import com.talviren.player.playback.model.queue.Queue
import com.talviren.player.playback.model.queue.QueueItem
import com.talviren.player.provider.implementation.queue.QueuePlugin

open class DefaultQueuePlugin(
    private val resources: Resources,
    private val overrideTitle: CharSequence? = null
) : QueuePlugin {

    private fun getTitle(numberOfTrack: Int): CharSequence {
        // A non-null override title wins even when it is empty. Otherwise the item count is passed
        // to the string resource as a text argument.
        return overrideTitle ?: resources.getString(
            R.string.queue_default_title,
            numberOfTrack.toString()
        )
    }

    open fun handlesCommands(parentMediaBrowserId: String): Boolean {
        return false
    }

    /**
     * Queue ids are position plus one, so three items get ids 1, 2 and 3.
     */
    private fun Iterable<MediaBrowserCompat.MediaItem>.mapItems() =
        mapIndexed { position, it ->
            QueueItem(
                MediaSessionCompat.QueueItem(
                    it.description,
                    position.toLong().plus(1)
                )
            )
        }

    override fun getQueue(
        parentMediaBrowserId: String,
        items: List<MediaBrowserCompat.MediaItem>
    ): Queue {
        return Queue(
            title = getTitle(items.size),
            items = items.mapItems(),
            handlesCommands = handlesCommands(parentMediaBrowserId)
        )
    }
}
