/*
 * Playback window state, in which the start and live edge may be null.
 */
package app.player

import kotlin.time.Duration
import kotlinx.datetime.Instant

data class PlaybackWindow(
  val start: Instant?,
  val progressInWindow: Duration,
  val mediaDuration: Duration,
  val liveEdge: Instant?
)
