/*
 * Turns a URI into a MediaSource picked by the content type inferred from the URI. HLS URIs get an
 * HLS source, and URIs inferred as other get a progressive source; any other type throws
 * IllegalStateException. Both sources read through the injected data-source factory. The HLS
 * source also uses CustomLoadErrorHandlingPolicy, so its failed loads can fall back to
 * alternatives.
 */
package com.talviren.player.playback.device.exoplayer

import android.net.Uri

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.Util

class DefaultLocalMediaSourceFactory(
    private val dataSourceFactory: DataSource.Factory,
) : LocalMediaSourceFactory {

    companion object {
        private const val HLS_MIME_TYPE = "application/x-mpegURL"
    }

    override fun create(sourceUri: Uri): MediaSource {
        // The same item is reused in both branches. The branch itself is chosen from the URI
        // alone, not from this MIME type.
        val hlsMediaItem = MediaItem.Builder()
            .setUri(sourceUri)
            .setMimeType(HLS_MIME_TYPE)
            .build()

        // For example, a path ending in .m3u8 infers TYPE_HLS and .mp3 infers TYPE_OTHER. A DASH
        // .mpd URI infers TYPE_DASH and reaches the throwing branch.
        return when (val type = Util.inferContentType(sourceUri)) {
            C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory)
                .setExtractorFactory(DefaultHlsExtractorFactory())
                .setLoadErrorHandlingPolicy(CustomLoadErrorHandlingPolicy)
                .setPlaylistParserFactory(DefaultHlsPlaylistParserFactory())
                .createMediaSource(hlsMediaItem)
            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(
                dataSourceFactory,
                DefaultExtractorsFactory(),
            ).createMediaSource(hlsMediaItem)
            else -> throw IllegalStateException("Unsupported type: $type")
        }
    }
}
