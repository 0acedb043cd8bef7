/*
 * Maps a Media into a Media3 MediaItem by combining the prefixed id, metadata, optional ad
 * configuration, clipping range, live speed bounds, URI and MIME type in one builder.
 * PlaylistMapper calls it for each queued Media.
 */
package media.mapping

import androidx.media3.common.MediaItem
import kotlin.time.Duration
import android.net.Uri
import app.di14.MediaMetadataBuilder
import app.player.Media
import app.player.MediaId

class MediaItemMapper(
    private val mediaIdMapper: MediaIdMapper,
    private val metadataMapper: MediaMetadataBuilder,
    private val adMediaItemMapper: AdMediaItemFactory,
) {
    /**
     * Clips playback to the given range in whole milliseconds; null gives UNSET, meaning no
     * clipping. E.g. 1.5s..90s clips to 1500..90000 ms.
     */
    private fun buildLiveConfiguration(playbackRange: ClosedRange<Duration>?): MediaItem.ClippingConfiguration =
        if (playbackRange == null) {
            MediaItem.ClippingConfiguration.UNSET
        } else {
            MediaItem.ClippingConfiguration.Builder()
                .setStartPositionMs(playbackRange.start.inWholeMilliseconds)
                .setEndPositionMs(playbackRange.endInclusive.inWholeMilliseconds)
                .build()
        }

    /**
     * Bounds the speed Media3 may use while adjusting live playback to 0.96–1.04; it is set on
     * every item, live or not.
     */
    private fun buildPlaybackSpeedConfig(): MediaItem.LiveConfiguration =
        MediaItem.LiveConfiguration.Builder()
            .setMinPlaybackSpeed(0.96f)
            .setMaxPlaybackSpeed(1.04f)
            .build()

    /**
     * Only URLs ending in m3u8 are marked as HLS; "x.m3u8?t=1" ends otherwise and gets the generic
     * "audio" type.
     */
    private fun mimeTypeOf(media: Media) = if (media.audioUrl.endsWith("m3u8")) "application/x-mpegURL" else "audio"

    fun toMediaItem(media: Media): MediaItem {
        // The prefixed form lets MediaIdMapper.fromAndroidMediaId recover the MediaId from the
        // item later.
        val mediaId = mediaIdMapper.toAndroidMediaId(media.mediaId)
        val builder = MediaItem.Builder()
            .setMediaId(mediaId)
            .setMediaMetadata(metadataMapper.toMediaItem(media))
            .setAdsConfiguration(adMediaItemMapper.createAdMediaItem(media.vastAdUrl))
            .setClippingConfiguration(buildLiveConfiguration(media.playbackRange))
            .setLiveConfiguration(buildPlaybackSpeedConfig())
            .setUri(Uri.parse(media.audioUrl))
        // Only AOD items get a custom cache key, their aodId, so the cache keys them by content id
        // rather than URI; live items pass null.
        return builder.setCustomCacheKey((media.mediaId as? MediaId.AodId)?.aodId)
            .setMimeType(mimeTypeOf(media))
            .build()

    }
}
