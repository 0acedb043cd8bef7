package app.player

// Extension function for safer access to current item
fun PlayerState.Playback.currentItem(): Media? {
    // Returns null when startingIndex falls outside the queue.
    return this.playlist.currentItem()
}
// Returns the current item, throwing if there is none
fun PlayerState.Playback.requireCurrentItem(): Media {
    // Throws IllegalArgumentException when there is no current item.
    return requireNotNull(this.currentItem())
}
