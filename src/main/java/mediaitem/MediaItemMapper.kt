/*
 * Builds Media3 MediaMetadata for a player Media item. The media type comes from the stream type,
 * and the artwork URI is parsed defensively. Text fields map straight across, and an extras Bundle
 * is filled by the cast helpers. toMediaItem is the only entry point, and it calls each private
 * helper once per item.
 */
package mediaitem

import android.os.Bundle
import androidx.media3.common.MediaMetadata
import android.net.Uri
import app.cast.putCastArtwork
import app.cast.putInManualQueue
import app.di14.MediaMetadataBuilder
import app.player.Media

class MediaItemMapper : MediaMetadataBuilder {
    /**
     * The when is exhaustive over the sealed stream type: live maps to the radio-station type and on-demand to the podcast-episode type.
     */
    private fun resolveMediaType(media: Media): Int {
        return when (media.streamType) {
            is Media.StreamType.LiveStreamType -> MediaMetadata.MEDIA_TYPE_RADIO_STATION
            is Media.StreamType.OnDemand -> MediaMetadata.MEDIA_TYPE_PODCAST_EPISODE
        }
    }

    /**
     * A fresh Bundle is built on every call, so metadata items never share extras. The
     * manual-queue and cast-artwork entries are written by the imported helpers.
     */
    private fun buildExtras(media: Media): Bundle {
        return Bundle().apply {
            putInManualQueue(media)
            putCastArtwork(media)
        }
    }

    override fun toMediaItem(media: Media): MediaMetadata {
        return MediaMetadata.Builder()
            .setMediaType(resolveMediaType(media)).setArtworkUri(resolveArtworkUri(media).getOrNull())
            .setTitle(media.title)
            .setArtist(media.description)
            .setDescription(media.description)
            .setSubtitle(media.subTitle)
            .setExtras(buildExtras(media))
            .build()
    }

    /**
     * runCatching turns any exception from reading or parsing the URL into a failed Result, which
     * toMediaItem reads with getOrNull.
     */
    private fun resolveArtworkUri(media: Media): Result<Uri> = runCatching { Uri.parse(media.image.url) }
}
