/*
 * Gathers the fields of a MediaHit through chained setters, each returning the same builder, and
 * build turns them into one hit. The companion factories preload a builder from a playback event
 * or from a running state. A playback id must be set before build, and fromEvent does not set one.
 */
package app.analytics

import app.player.PlayerAnalytics
import app.player.analytics.MediaHit
import app.player.analytics.MediaHit.Analytics
import app.player.analytics.PlaybackEventType
import app.player.analytics.PlaybackInfo
import app.player.analytics.StreamType
import playback.state.PlaybackEvent
import playback.state.PlaybackState

/**
 * Helper builder class to create [MediaHit]s
 *
 * Use [fromEvent] or [fromState] to instantiate an instance of this builder.
 */
class HitBuilder {

    /**
     * Stays null for hits built from an event; fromState fills it with the running state's current
     * hit.
     */
    private var previousHit: MediaHit? = null
    private var playbackId: String? = null
    private var source: PlayerAnalytics? = null
    private var progress: PlaybackInfo? = null
    /**
     * Defaults to Play when withType is never called.
     */
    private var type: PlaybackEventType = PlaybackEventType.Play
    /**
     * Holds an empty attribute map and a null second field until withAnalytics replaces it.
     */
    private var analytics = Analytics(emptyMap(), null)

    fun withAnalytics(analytics: Analytics) = apply {
        this.analytics = analytics
    }

    fun withPlaybackId(playbackId: String) = apply {
        this.playbackId = playbackId
    }

    fun withProgress(progress: PlaybackInfo?) = apply {
        this.progress = progress
    }

    fun withSource(source: PlayerAnalytics?) = apply {
        this.source = source
    }

    fun withPreviousHit(previousHit: MediaHit) = apply {
        this.previousHit = previousHit
    }

    fun withType(type: PlaybackEventType) = apply {
        this.type = type
    }

    fun build(): MediaHit {
        val type = type
        // Throws IllegalArgumentException with this message when no playback id was set, for
        // example after fromEvent alone.
        val playbackId = requireNotNull(playbackId) { "playbackId is required" }
        val analytics = analytics
        val progress = progress
        val previousHit = previousHit
        // Player analytics are kept only for Stop hits and dropped for every other type.
        // isDownloaded is true only when the progress stream type is OnDemand and marked
        // downloaded, so a null progress or any other stream type gives false.
        return MediaHit(
            type = type,
            playbackId = playbackId,
            analytics = analytics,
            playbackInfo = progress,
            previousHit = previousHit,
            playerAnalytics = source.takeIf { type == PlaybackEventType.Stop },
            isDownloaded = (progress?.streamType as? StreamType.OnDemand)?.isDownloaded ?: false
        )
    }

    companion object {
        /**
         * Create a new builder instance filled from a [PlaybackEvent.Playback]
         */
        fun fromEvent(event: PlaybackEvent.Playback) =
            HitBuilder().withAnalytics(event.analytics).withProgress(event.playbackInfo)
                .withSource(event.playerAnalytics)

        /**
         * Create a new builder instance filled from a [PlaybackState.Running]
         */
        fun fromState(state: PlaybackState.Running): HitBuilder {
            // Copies the running hit's playback info with the cursor moved to the last known
            // position, so the new hit reports where playback actually is. When that playback info
            // is null, the progress stays null.
            return HitBuilder().withPreviousHit(state.mediaHit).withAnalytics(state.mediaHit.analytics)
                .withProgress(state.mediaHit.playbackInfo?.copy(cursorPosition = state.lastKnownPosition))
                    .withSource(state.mediaHit.playerAnalytics)
                    .withPlaybackId(state.playBackIdHolder.playbackId)
        }
    }
}
