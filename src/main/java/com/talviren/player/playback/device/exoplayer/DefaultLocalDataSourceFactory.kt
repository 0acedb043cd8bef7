/*
 * Builds data-source factories that read local content through DefaultDataSource and send network
 * URIs to one HTTP factory shared by all of them. The HTTP factory is configured once, at
 * construction, with the user agent, timeouts and redirect rule, and it reports transfers to a
 * bandwidth meter. Every create() call wraps that same instance, so all returned factories share
 * its settings and meter.
 */
package com.talviren.player.playback.device.exoplayer

import android.content.Context

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

class DefaultLocalDataSourceFactory(
    private val context: Context,
    userAgent: String,
    connectTimeoutMs: Int,
    readTimeoutMs: Int,
) : LocalDataSourceFactory {

    companion object {
        /**
         * Lets a redirect switch between http and https.
         */
        private const val ALLOW_CROSS_PROTOCOL_REDIRECTS = true
    }

    /**
     * Set as the transfer listener below, so it measures the HTTP transfers of every factory
     * created here.
     */
    private val bandwidthMeter: DefaultBandwidthMeter =
        DefaultBandwidthMeter.Builder(context).build()

    private val httpDataSourceFactory = DefaultHttpDataSource.Factory()
        .setUserAgent(userAgent)
        .setAllowCrossProtocolRedirects(ALLOW_CROSS_PROTOCOL_REDIRECTS)
        .setReadTimeoutMs(readTimeoutMs)
        .setConnectTimeoutMs(connectTimeoutMs)
        .setTransferListener(bandwidthMeter)

    override fun create(): DataSource.Factory {
        return DefaultDataSource.Factory(context, httpDataSourceFactory)
    }
}
