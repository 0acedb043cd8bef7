package com.talviren.player.playback.exoplayer

import android.content.Context

import com.google.android.exoplayer2.upstream.k
import com.google.android.exoplayer2.upstream.o
import com.google.android.exoplayer2.upstream.q
import com.google.android.exoplayer2.upstream.s

internal class DefaultLocalDataSourceFactory(
  private val context: Context,
  userAgent: String,
  connectTimeoutMillis: Int,
  readTimeoutMillis: Int
) : LocalDataSourceFactory {

  /**
   * A single bandwidth meter is shared by the HTTP factory and every created data source factory,
   * so its estimate accumulates across sources.
   */
  private val bandwidthMeter: o = o.b(context).a()
  private val httpDataSourceFactory: s =
    s(userAgent, bandwidthMeter, connectTimeoutMillis, readTimeoutMillis, ALLOW_CROSS_PROTOCOL_REDIRECTS)

  /**
   * Each call builds a new factory, but all of them reuse the same meter and HTTP factory.
   */
  override fun create(): k.a {
    return q(context, bandwidthMeter, httpDataSourceFactory)
  }

  public companion object {
    /**
     * Lets the HTTP stack follow redirects that switch between http and https.
     */
    private const val ALLOW_CROSS_PROTOCOL_REDIRECTS = true
  }
}
