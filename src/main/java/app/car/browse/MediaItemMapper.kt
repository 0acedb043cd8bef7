/*
 * Describes a Media as a playable, non-browsable radio station for the session, with artwork
 * resolved through the artwork mapper.
 */
package app.car.browse

import android.net.Uri
import androidx.media3.common.MediaMetadata
import artwork.ArtworkUriMapper
import app.di14.MediaMetadataBuilder
import app.player.Media

internal class MediaItemMapper(private val artworkUriMapper: ArtworkUriMapper) : MediaMetadataBuilder {

    override fun toMediaItem(media: Media): MediaMetadata {
        return MediaMetadata.Builder().apply {
            setMediaType(MediaMetadata.MEDIA_TYPE_RADIO_STATION)
            // The media title serves as the artwork item ID. The description fills both subtitle
            // and artist, and subTitle goes to the album title.
            setArtworkUri(Uri.parse(artworkUriMapper.toLocalUri(media.image.url, media.title)))
            setTitle(media.title)
            setSubtitle(media.description)
            setArtist(media.description)
            setAlbumTitle(media.subTitle)
            setIsBrowsable(false)
            setIsPlayable(true)
        }.build()
    }
}
