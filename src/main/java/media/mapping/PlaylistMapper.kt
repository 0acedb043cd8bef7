package media.mapping

import app.player.Playlist
import androidx.media3.session.y3_2

class PlaylistMapper(
    private val mediaItemMapper: MediaItemMapper,
) {
    /**
     * startingIndex must lie within the queue, or reading the start position throws; an empty
     * queue always throws.
     */
    fun toMediaItemsWithStartPosition(playlist: Playlist): y3_2.i_2 =
        y3_2.i_2(
            /* mediaItems = */ playlist.queue.map { mediaItemMapper.toMediaItem(it) },
            /* startIndex = */ playlist.startingIndex,
            /* startPositionMs = */ playlist.queue.get(playlist.startingIndex).startPosition.w()
        )
}
