/*
 * Extends media3's default analytics collector so that each change of the player error copies the
 * accumulated PlaybackStats into a PlayerAnalyticsBuilder, which is exposed through
 * playerAnalytics. A PlaybackStatsListener, registered on the collector itself in init, gathers
 * the stats. Its ready callback does nothing, so snapshots are taken only from
 * onPlayerErrorChanged.
 */
package app.ads.bridge

import androidx.media3.common.PlaybackException
import androidx.media3.common.util.Clock
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.analytics.PlaybackStats
import androidx.media3.exoplayer.analytics.PlaybackStatsListener
import domain.PlayerAnalyticsRepository
import app.player.PlayerAnalytics
import app.player.PlayerAnalyticsBuilder

/**
 * Analytics collector that captures playback stats whenever the player error changes.
 */
class RfAnalyticsCollector (
    clock: Clock,
) : DefaultAnalyticsCollector(clock), PlayerAnalyticsRepository {
    
    /**
     * Stays null until the first error change that finds stats available. After that, it holds
     * only the latest snapshot, which is replaced on each change.
     */
    override val playerAnalytics: PlayerAnalyticsBuilder?
        get() = relevantInfo
    private var relevantInfo: PlayerAnalyticsBuilder? = null
    
    /**
     * With keepHistory set to true, the listener keeps its stats across the session rather than
     * only the latest state.
     */
    private val statsListener = PlaybackStatsListener(/* keepHistory= */ true) { eventTime, stats ->
        noOpCallback(eventTime, stats)
    }
    
    init {
        addListener(statsListener)
    }
    
    /**
     * The error is also reported as null when it clears, so a snapshot is taken then too, with
     * error code 0. super runs before the stats are read, so the registered listeners see the
     * event first.
     */
    override fun onPlayerErrorChanged(error: PlaybackException?) {
        val e = "RfAnalyticsCollector: onPlayerErrorChanged: " + error?.errorCode + " " + error?.message + " " + error?.cause
        println(e)
        super.onPlayerErrorChanged(error)
        statsListener.playbackStats?.let { logPlaybackStats(it, error) }
    }
    
    private fun logPlaybackStats(stats: PlaybackStats, error: PlaybackException?) {
        this.relevantInfo = PlayerAnalytics.build { populateStatsBuilder(stats, error, this) }
        println("RFStatsListenerCallback: onPlaybackStatsReady: relevantInfo: \n $relevantInfo")
    }
    
    private fun populateStatsBuilder(
        stats: PlaybackStats,
        error: PlaybackException?,
        builder: PlayerAnalyticsBuilder,
    ) {
        builder.fatalErrorCount = stats.fatalErrorCount
        builder.meanRebufferTimeMs = stats.meanRebufferTimeMs
        builder.totalWaitTimeMs = stats.totalWaitTimeMs
        builder.abandonedBeforeReadyCount = stats.abandonedBeforeReadyCount
        builder.rebufferTimeRatio = stats.rebufferTimeRatio
        builder.meanBandwidth = stats.meanBandwidth
        builder.audioUnderrunsRate = stats.audioUnderrunRate
        builder.fatalErrorRatio = stats.fatalErrorRatio
        builder.meanTimeBetweenFatalErrorsMs = stats.meanTimeBetweenFatalErrors
        // The error code falls back to 0 when the error has been cleared.
        builder.errorCode = error?.errorCode ?: 0
    }
    
    private fun noOpCallback(
        eventTime: AnalyticsListener.EventTime,
        stats: PlaybackStats,
    ) {
        // no-op
    }
}
