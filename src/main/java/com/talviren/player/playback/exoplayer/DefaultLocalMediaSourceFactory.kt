package com.talviren.player.playback.exoplayer

import android.net.Uri

import com.google.android.exoplayer2.extractor.l
import com.google.android.exoplayer2.m1
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.hls.g_2
import com.google.android.exoplayer2.source.m0
import com.google.android.exoplayer2.source.z0
import com.google.android.exoplayer2.upstream.k
import com.google.android.exoplayer2.util.o0

/**
 * Allow to create a local ExoPlayer [m0] for a given [Uri]
 */
internal class DefaultLocalMediaSourceFactory(
  private val dataSourceFactory: k.a
) : LocalMediaSourceFactory {

  override fun create(sourceUri: Uri): m0 {
    // The MIME type is always set to HLS, even when the URI turns out to be progressive.
    val mediaItem = m1.c()
      .u(sourceUri)
      .q("application/x-mpegURL")
      .a()
    // The content type is inferred from the URI alone, so a stream whose path has no recognizable
    // extension falls into the else branch.
    val contentType = o0.g0(sourceUri)

    // 2 is the HLS content type, 3 a progressive one
    return when (contentType) {
      2 -> {
        val factory = HlsMediaSource.Factory(dataSourceFactory)
        factory.d(g_2())
        factory.a(mediaItem)
      }
      3 -> {
        z0(dataSourceFactory, l()).a(mediaItem)
      }
      else -> {
        // Any type other than 2 or 3 fails here instead of falling back to a default source.
        throw IllegalStateException("Unsupported type: $contentType")
      }
    }
  }
}
