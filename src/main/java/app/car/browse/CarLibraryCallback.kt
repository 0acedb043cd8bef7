/*
 * Adds a suspending loadItem to media3's library session callback; it resolves a media id to the
 * items and start position to play, or to a failed Result.
 */
package app.car.browse

import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession

/**
 * The car library's part of the media library session: Android Auto's browse tree, and the queue
 * to play for an item it listed. The player's session callback hands these calls on to it.
 */
interface CarLibraryCallback : MediaLibrarySession.Callback {
    suspend fun loadItem(mediaId: String): Result<MediaSession.MediaItemsWithStartPosition>
}
