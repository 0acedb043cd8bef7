/*
 * Reads a playlist's current item and whether more items follow it.
 */
package app.player

fun Playlist.currentItem(): Media? {
    // Yields null when the index is outside the queue, including when the queue is empty.
    return queue.getOrNull(startingIndex)
}

fun Playlist.hasNext(): Boolean {
    // With a queue of size 3, only indices 0 and 1 have a next item.
    return startingIndex < queue.size - 1
}
