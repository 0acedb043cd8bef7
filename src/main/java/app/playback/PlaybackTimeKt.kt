/*
 * Playback duration helpers: a one-second closeness test and the time left in a window.
 */
package app.playback

import app.player.PlaybackWindow
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Symmetric, so minus one second also passes.
 */
fun isWithinOneSecond(duration: Duration): Boolean = duration.absoluteValue <= 1.seconds

fun timeBetweenMarks(playbackWindow: PlaybackWindow): Duration =
    playbackWindow.mediaDuration - playbackWindow.progressInWindow
