package mediaitem

import android.os.Bundle
import androidx.media3.common.MediaMetadata
import cast.putCastArtwork
import cast.putInManualQueue
import app.di14.ConfigStore
import app.player.Media

class MediaItemMapper : ConfigStore {
    /**
     * The when is exhaustive over the sealed stream type: live maps to 3 and on-demand to 4.
     */
    private fun resolveMediaType(media: Media): Int {
        return when (media.streamType) {
            is Media.StreamType.LiveStreamType -> 3
            is Media.StreamType.OnDemand -> 4
        }
    }

    /**
     * The extras carry the manual-queue marker and the cast artwork for the media.
     */
    private fun buildExtras(media: Media): Bundle {
        return Bundle().apply {
            putInManualQueue(media)
            putCastArtwork(media)
        }
    }

    override fun toMediaItem(media: Media): MediaMetadata {
        // If the artwork URI cannot be resolved, getOrNull yields null and the item is built
        // without artwork.
        return MediaMetadata.Builder()
            .f0(resolveMediaType(media)).setArtworkUri(resolveArtworkUri(media).getOrNull())
            .q0(media.title)
            .o0(media.description)
            .Q(media.description)
            .P(media.subTitle)
            .setExtras(buildExtras(media))
            .build()
    }
}
