/*
 * Reducer state: Idle, possibly carrying the Stop hit built when a session ended, or Running,
 * holding the latest hit, its instant, position and ids.
 */
package playback.state

import app.player.analytics.MediaHit
import app.player.analytics.StreamType
import kotlin.time.Duration
import kotlinx.datetime.Instant

sealed interface PlaybackState {

    data class Idle(val previousStopHit: MediaHit?=null) : PlaybackState

    data class Running(
        val lastKnownPosition: Duration,
        val mediaHit: MediaHit,
        val instant: Instant,
        val streamType: StreamType,
        val playBackIdHolder: PlaybackIdHolder,
    ) : PlaybackState
}
