package app.ads.bridge

import androidx.media3.common.PlaybackException
import androidx.media3.common.util.Clock
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.analytics.PlaybackStats
import androidx.media3.exoplayer.analytics.PlaybackStatsListener
import app.callbacks.Resolver
import app.player.PlayerAnalytics
import app.player.PlayerAnalyticsBuilder

/**
 * Analytics collector that captures playback stats whenever the player error changes.
 */
class RfAnalyticsCollector (
    clock: Clock,
) : DefaultAnalyticsCollector(clock), Resolver {
    
    override val playerAnalytics: PlayerAnalyticsBuilder?
        get() = relevantInfo
    /**
     * Stays null until the first error change produces stats.
     */
    private var relevantInfo: PlayerAnalyticsBuilder? = null
    
    /**
     * History is kept so stats can be read on demand when the error changes; the ready callback
     * itself does nothing.
     */
    private val statsListener = PlaybackStatsListener(/* keepHistory= */ true) { eventTime, stats ->
        noOpCallback(eventTime, stats)
    }
    
    init {
        o1(statsListener)
    }
    
    override fun onPlayerErrorChanged(error: PlaybackException?) {
        val e = "RfAnalyticsCollector: onPlayerErrorChanged: " + error?.errorCode + " " + error?.message + " " + error?.cause
        println(e)
        // The base collector is notified before the snapshot is taken, so the forwarded event is
        // not delayed by stats building.
        super.onPlayerErrorChanged(error)
        // A snapshot is taken on every error change, including when the error clears to null.
        statsListener.f()?.let { logPlaybackStats(it, error) }
    }
    
    private fun logPlaybackStats(stats: PlaybackStats, error: PlaybackException?) {
        // Each snapshot replaces the previous one; only the latest is exposed.
        this.relevantInfo = PlayerAnalytics.builder { populateStatsBuilder(stats, error, this) }
        println("RFStatsListenerCallback: onPlaybackStatsReady: relevantInfo: \n $relevantInfo")
    }
    
    private fun populateStatsBuilder(
        stats: PlaybackStats,
        error: PlaybackException?,
        builder: PlayerAnalyticsBuilder,
    ) {
        builder.setFatalErrorCount(stats.J)
        builder.setMeanRebufferTimeMs(stats.e())
        builder.setTotalWaitTimeMs(stats.l())
        builder.setAbandonedBeforeReadyCount(stats.f)
        builder.setRebufferTimeRatio(stats.h())
        builder.setMeanBandwidth(stats.d())
        builder.setAudioUnderrunsRate(stats.a())
        builder.setFatalErrorRatio(stats.c())
        builder.setMeanTimeBetweenFatalErrorsMs(stats.f())
        // With no error, the code is recorded as zero.
        builder.setErrorCode(error?.errorCode ?: 0)
    }
    
    private fun noOpCallback(
        eventTime: AnalyticsListener.EventTime,
        stats: PlaybackStats,
    ) {
        // no-op
    }
}
