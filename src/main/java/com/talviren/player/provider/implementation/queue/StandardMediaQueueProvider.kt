/*
 * Builds the playback queue for a browsed parent by asking a chain of queue plugins in turn and
 * returning the first non-null result. The chain starts with a DefaultQueuePlugin, and every later
 * plugin is placed ahead of it, so the most recently added plugin is consulted first.
 */
package com.talviren.player.provider.implementation.queue

import android.content.res.Resources
import android.support.v4.media.MediaBrowserCompat
import com.talviren.player.R
import com.talviren.player.playback.model.queue.Queue
import com.talviren.player.provider.implementation.queue.implementation.DefaultQueuePlugin
import com.talviren.player.provider.queue.MediaQueueProvider

internal class StandardMediaQueueProvider(
    private val resources: Resources
) : MediaQueueProvider {

    private val plugins = mutableListOf<QueuePlugin>(
        DefaultQueuePlugin(resources)
    )

    fun addPlugin(plugin: QueuePlugin) {
        // Inserting at index 0 reverses insertion order: adding A and then B gives the order B, A,
        // default.
        plugins.add(0, plugin)
    }

    override fun getQueue(
        parentMediaBrowserId: String,
        items: List<MediaBrowserCompat.MediaItem>
    ): Queue {
        plugins.forEach {
            val queue = it.getQueue(parentMediaBrowserId, items)
            if (queue != null) {
                return queue
            }
        }
        return Queue(
            title = resources.getString(R.string.queue_empty_title),
            items = emptyList(),
            handlesCommands = false
        )
    }

}
