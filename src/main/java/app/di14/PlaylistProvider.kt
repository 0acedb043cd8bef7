/*
 * Contract whose suspending getPlaylist returns a Kotlin Result: media items with a start
 * position, or the failure.
 */
package app.di14

import androidx.media3.common.MediaItem
import androidx.media3.session.MediaSession

/**
 * Resolves the queue to play for a media session's play request (search or uri).
 */
interface PlaylistProvider {
    suspend fun getPlaylist(requestMetadata: MediaItem.RequestMetadata): Result<MediaSession.MediaItemsWithStartPosition>
}
