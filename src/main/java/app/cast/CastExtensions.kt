/*
 * Keeps two values in a media item's metadata extras: whether the item sits in the manual queue,
 * and its cast artwork. The Bundle writers fill extras from a Media. The MediaItem readers get the
 * values back under the same keys.
 */
package app.cast

import android.os.Bundle
import androidx.media3.common.MediaItem
import app.player.Media

// Extras keys under which the media item carries its manual-queue flag and cast artwork.
private const val KEY_IN_MANUAL_QUEUE = "in_manual_queue"
private const val KEY_CAST_ARTWORK = "cast_artwork"

object CastExtensions {
    /**
     * Missing extras and a missing key both read as false.
     */
    fun isInManualQueue(mediaItem: MediaItem): Boolean =
        mediaItem.mediaMetadata.extras?.getBoolean(KEY_IN_MANUAL_QUEUE, false) ?: false

    // Returns a copy of the item with the flag set in its own extras, so the item carries it when re-added.
    fun withManualQueue(mediaItem: MediaItem, inManualQueue: Boolean): MediaItem {
        // Copies the existing extras so their other keys survive and the source item's bundle is
        // not written to.
        val extras = mediaItem.mediaMetadata.extras?.let { Bundle(it) } ?: Bundle()
        extras.putBoolean(KEY_IN_MANUAL_QUEUE, inManualQueue)
        // buildUpon keeps every other field of the item and of its metadata.
        return mediaItem.buildUpon()
            .setMediaMetadata(mediaItem.mediaMetadata.buildUpon().setExtras(extras).build())
            .build()
    }
}

val MediaItem.isInManualQueue: Boolean
    get() = CastExtensions.isInManualQueue(this)

fun Bundle.putInManualQueue(media: Media) = putBoolean(KEY_IN_MANUAL_QUEUE, media.isInManualQueue)

fun Bundle.putCastArtwork(media: Media) = putString(KEY_CAST_ARTWORK, media.castArtwork)

/**
 * Null when the item has no extras or no artwork key.
 */
fun getCastArtwork(mediaItem: MediaItem): String? = mediaItem.mediaMetadata.extras?.getString(KEY_CAST_ARTWORK)
