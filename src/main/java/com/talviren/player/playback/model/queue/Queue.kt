/*
 * Bundles a queue's title, its items and a command-handling flag.
 */
package com.talviren.player.playback.model.queue

data class Queue(
    val title: CharSequence,
    val items: List<QueueItem>,
    val handlesCommands: Boolean
)
