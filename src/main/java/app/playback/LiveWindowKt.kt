/*
 * Decides from a playback window whether the current position is close enough to the live edge to
 * count as live.
 */
package app.playback

import app.player.PlaybackWindow
import app.player.PlaybackWindows.Companion.currentPosition
import kotlin.time.Duration.Companion.seconds

/**
 * Reports whether playback sits within 38 seconds of the live edge.
 */
fun PlaybackWindow.isNearLive(): Boolean {
    // With no live edge, or no known position, the window counts as near live.
    val liveEdge = liveEdge ?: return true
    // A position ahead of the edge gives a negative distance, which is below 38 seconds and so
    // also counts as near live.
    val currentPosition = currentPosition() ?: return true
    // Distance from the current position to the live edge, for example 40 s gives false and 30
    // s gives true. The comparison is strict, so a distance of exactly 38 seconds is not near live.
    return liveEdge - currentPosition < 38.seconds
}
