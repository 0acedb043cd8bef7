/*
 * Holds a media queue and the index of its current item.
 */
package app.player

data class Playlist(
    val startingIndex: Int,
    val queue: List<Media>
)
