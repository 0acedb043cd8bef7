/*
 * Converts player media items into Cast queue items. The default Media3 converter builds a first
 * queue item, and its content ID, content URL, custom data and tracks are kept. Its metadata is
 * replaced and the stream type is fixed to buffered. Items whose ID maps to a live ID carry only
 * artwork, while all others carry text fields and artwork copied from the item. The reverse
 * direction is left entirely to the default converter.
 */
package app.cast2

import android.net.Uri
import androidx.media3.cast.DefaultMediaItemConverter
import androidx.media3.cast.MediaItemConverter
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import app.cast.getCastArtwork
import app.player.MediaId
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.common.images.WebImage
import media.mapping.MediaIdMapper

@UnstableApi
internal class CastMediaItemConverter(
    private val mediaIdMapper: MediaIdMapper
) : MediaItemConverter {

    /**
     * Does the base conversion; this class only rewrites the metadata and stream settings of its
     * output.
     */
    private val converter = DefaultMediaItemConverter()

    override fun toMediaQueueItem(
        mediaItem: MediaItem
    ): MediaQueueItem {
        val queueItem = converter.toMediaQueueItem(mediaItem)
        // Throws IllegalArgumentException if the default converter produced no MediaInfo.
        val mediaInfo = requireNotNull(queueItem.media)
        val mediaMetadata = com.google.android.gms.cast.MediaMetadata(5)

        when (mediaIdMapper.fromAndroidMediaId(mediaItem.mediaId)) {
            is MediaId.LiveId -> {
                // Live items get no title or artist, only the image from getCastArtwork.
                addArtwork(mediaMetadata, Uri.parse(getCastArtwork(mediaItem)))
            }
            else -> mediaMetadata.apply {
                // Each text field is written only when set, so a null title leaves its key absent.
                mediaItem.mediaMetadata.title?.let {
                    putString(MediaMetadata.KEY_TITLE, it.toString())
                }
                mediaItem.mediaMetadata.subtitle?.let {
                    putString(MediaMetadata.KEY_SUBTITLE, it.toString())
                }
                mediaItem.mediaMetadata.artist?.let {
                    putString(MediaMetadata.KEY_ARTIST, it.toString())
                }
                mediaItem.mediaMetadata.albumArtist?.let {
                    putString(MediaMetadata.KEY_ALBUM_ARTIST, it.toString())
                }
                mediaItem.mediaMetadata.albumTitle?.let {
                    putString(MediaMetadata.KEY_ALBUM_TITLE, it.toString())
                }
                addArtwork(mediaMetadata, mediaItem.mediaMetadata.artworkUri)
            }
        }

        val mediaInfoBuilder = MediaInfo.Builder(mediaInfo.contentId).apply {
            setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            // The MIME type comes from the item's local configuration and is null when the item
            // has none.
            setContentType(mediaItem.localConfiguration?.mimeType)
            setCustomData(mediaInfo.customData)
            setMetadata(mediaMetadata)
        }

        val convertedMediaInfo = mediaInfoBuilder.apply {
            // Fails with IllegalArgumentException when the converted MediaInfo has no content URL.
            setContentUrl(requireNotNull(mediaInfo.contentUrl))
            setMediaTracks(mediaInfo.mediaTracks)
        }.build()
        return MediaQueueItem.Builder(convertedMediaInfo).build()
    }

    override fun toMediaItem(
        mediaQueueItem: MediaQueueItem
    ): MediaItem {
        return converter.toMediaItem(mediaQueueItem)
    }

    private fun addArtwork(
        mediaMetadata: com.google.android.gms.cast.MediaMetadata,
        artworkUri: Uri?
    ) {
        artworkUri?.let {
            mediaMetadata.addImage(WebImage(it))
        }
    }
}
