/*
 * Inputs to the playback reducer: either no active playback, or a snapshot of the current item's
 * position, stream type, analytics and player state at a given instant.
 */
package playback.state

import app.player.PlaybackState as PlaybackState2
import app.player.PlayerAnalytics
import app.player.analytics.MediaHit
import app.player.analytics.PlaybackInfo
import kotlinx.datetime.Instant

sealed interface PlaybackEvent {
    data class Idle(
        val playerAnalytics: PlayerAnalytics?,
    ) : PlaybackEvent

    data class Playback(
        val playbackInfo: PlaybackInfo,
        val analytics: MediaHit.Analytics,
        val playerAnalytics: PlayerAnalytics?,
        val playbackState: PlaybackState2,
        val instant: Instant,
    ) : PlaybackEvent
}
