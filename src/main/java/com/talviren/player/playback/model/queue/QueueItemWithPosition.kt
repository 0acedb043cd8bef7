/*
 * Pairs a queue item with its index and first/last-in-queue flags.
 */
package com.talviren.player.playback.model.queue

data class QueueItemWithPosition(
    val item: QueueItem,
    val index: Int,
    val isFirstInQueue: Boolean,
    val isLastInQueue: Boolean
)
