/*
 * Turns a Playlist into the items-plus-start-position value a MediaSession takes, mapping each
 * queued Media in order through MediaItemMapper.
 */
package media.mapping

import app.player.Playlist
import androidx.media3.session.MediaSession

class PlaylistMapper(
    private val mediaItemMapper: MediaItemMapper,
) {
    /**
     * startingIndex must lie within the queue, or get throws IndexOutOfBoundsException, as on any
     * empty queue. The start offset is read from the starting item itself.
     */
    fun toMediaItemsWithStartPosition(playlist: Playlist): MediaSession.MediaItemsWithStartPosition =
        MediaSession.MediaItemsWithStartPosition(
            /* mediaItems = */ playlist.queue.map { mediaItemMapper.toMediaItem(it) },
            /* startIndex = */ playlist.startingIndex,
            /* startPositionMs = */ playlist.queue.get(playlist.startingIndex).startPosition.inWholeMilliseconds
        )
}
