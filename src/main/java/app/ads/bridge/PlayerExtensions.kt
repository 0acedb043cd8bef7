/*
 * Reads the current media items and the live window of a Media3 Player. Any C.TIME_UNSET reading
 * is treated as absent. getLiveOffset adds the window duration to the window start.
 */
package app.ads.bridge

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import app.player.PlaybackState
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

// Player readings used by PlaybackStateMapper to build the renderer state.

internal fun Player.getMediaItems(): List<MediaItem> = (0 until mediaItemCount).map { getMediaItemAt(it) }

/**
 * An empty timeline has no window to read, so callers get null instead of an index error.
 */
private fun currentWindow(player: Player): Timeline.Window? =
    if (player.currentTimeline.isEmpty) null
    else player.currentTimeline.getWindow(player.currentMediaItemIndex, Timeline.Window())

// Wall-clock start of the live window, or null when the stream does not give one.
internal fun getDefaultPosition(player: Player): Instant? =
    currentWindow(player)?.windowStartTimeMs?.takeIf { it != C.TIME_UNSET }?.let { Instant.fromEpochMilliseconds(it) }

/**
 * An unknown duration counts as 0, so the live offset then equals the window start. For example, a
 * start of 1000 ms with a 30000 ms duration gives an offset of 31000 ms.
 */
internal fun getLiveWindowDuration(player: Player): Long =
    currentWindow(player)?.durationMs?.takeIf { it != C.TIME_UNSET } ?: 0L

// Wall-clock end of the live window (its live edge); now when the stream does not give a start.
internal fun getLiveOffset(player: Player): Instant {
    val start = getDefaultPosition(player) ?: return Clock.System.now()
    return Instant.fromEpochMilliseconds(start.toEpochMilliseconds() + getLiveWindowDuration(player))
}

// Ready but not playing: paused.
internal fun buildPlaybackState(player: Player): PlaybackState = PlaybackState.Paused
