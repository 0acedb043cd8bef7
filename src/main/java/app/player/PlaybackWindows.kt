/*
 * Extension that gives the absolute position as start plus progress, or null when start is null.
 */
package app.player

import kotlinx.datetime.Instant

abstract class PlaybackWindows {
  companion object {
    fun PlaybackWindow.currentPosition(): Instant? = start?.plus(progressInWindow)
  }
}
