/*
 * Supplies DataSource.Factory instances for local playback. The bandwidth meter and HTTP factory
 * are built once per instance and shared by every factory that create returns, so transfer
 * statistics add up across all of them.
 */
package com.talviren.player.playback.exoplayer

import android.content.Context

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

internal class DefaultLocalDataSourceFactory(
  private val context: Context,
  userAgent: String,
  connectTimeoutMillis: Int,
  readTimeoutMillis: Int
) : LocalDataSourceFactory {

  private val bandwidthMeter: DefaultBandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
  /**
   * HTTP reads report to the same meter and follow redirects between http and https.
   */
  private val httpDataSourceFactory: DefaultHttpDataSource.Factory =
    DefaultHttpDataSource.Factory().setUserAgent(userAgent).setTransferListener(bandwidthMeter)
      .setConnectTimeoutMs(connectTimeoutMillis).setReadTimeoutMs(readTimeoutMillis)
      .setAllowCrossProtocolRedirects(ALLOW_CROSS_PROTOCOL_REDIRECTS)

  /**
   * Each call returns a new factory: non-HTTP URIs are served by the default sources, and HTTP
   * ones go to the shared factory.
   */
  override fun create(): DataSource.Factory {
    return DefaultDataSourceFactory(context, bandwidthMeter, httpDataSourceFactory)
  }

  public companion object {
    private const val ALLOW_CROSS_PROTOCOL_REDIRECTS = true
  }
}
