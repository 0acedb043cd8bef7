/*
 * Turns a URI into an ExoPlayer MediaSource. The content type inferred from the URI picks either
 * an HLS source or a progressive source, and both read through the DataSource.Factory given at
 * construction. Any other type fails.
 */
package com.talviren.player.playback.exoplayer

import android.net.Uri

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.Util

/**
 * Allow to create a local ExoPlayer [m0] for a given [Uri]
 */
internal class DefaultLocalMediaSourceFactory(
  private val dataSourceFactory: DataSource.Factory
) : LocalMediaSourceFactory {

  override fun create(sourceUri: Uri): MediaSource {
    val mediaItem = MediaItem.Builder()
      .setUri(sourceUri)
      .setMimeType("application/x-mpegURL")
      .build()
    // The type is inferred from the URI alone; for example, a path ending in .m3u8 gives 2 and one
    // ending in .mp3 gives 3.
    val contentType = Util.inferContentType(sourceUri)

    // 2 is the HLS content type, 3 a progressive one
    return when (contentType) {
      2 -> {
        val factory = HlsMediaSource.Factory(dataSourceFactory)
        factory.setExtractorFactory(DefaultHlsExtractorFactory())
        factory.createMediaSource(mediaItem)
      }
      3 -> {
        ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory()).createMediaSource(mediaItem)
      }
      else -> {
        // DASH, SmoothStreaming and any other type reach here, so callers get an
        // IllegalStateException rather than a PlaybackException.
        throw IllegalStateException("Unsupported type: $contentType")
      }
    }
  }
}
