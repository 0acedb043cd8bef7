package com.talviren.player.provider.exception

import com.talviren.player.playback.model.queue.Queue

/**
 * Exception thrown when the new queue provided
 * does not contain the currently played playable item.
 *
 * @param message The message that describes the error
 */
internal class ItemNotPresentInCurrentQueueException @JvmOverloads constructor(
    message: String,
    val recoveryQueue: Queue? = null
) : Exception(message)
