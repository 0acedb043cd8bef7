/*
 * Records the offset between the local clock and a media window end, and from it estimates the
 * window end at the current time. For each media ID it keeps the offset with the smallest
 * magnitude seen so far.
 */
package app.di14

import kotlin.time.Duration
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class ClockDiffTracker(
  private val clock: Clock
) {
  private var cachedInfo: ClockDiffInfo = ClockDiffInfo("", Duration.ZERO)

  // Keeps the cached offset unless the media changed or the new offset is smaller in magnitude.
  private fun getOrCreate(mediaId: String, diff: Duration): ClockDiffInfo {
    return when {
      mediaId != cachedInfo.mediaId -> ClockDiffInfo(mediaId, diff)
      diff.absoluteValue < cachedInfo.diff.absoluteValue -> ClockDiffInfo(mediaId, diff)
      else -> cachedInfo
    }
  }

  fun updateDiff(mediaId: String, windowEnd: Instant) {
    val now = clock.now()
    // Example: if now is 12:00:05 and windowEnd is 12:00:00, diff is 5s, so a later asWindowEnd
    // returns the current time minus 5s.
    val diff = now.minus(windowEnd)
    cachedInfo = getOrCreate(mediaId, diff)
  }

  fun asWindowEnd(): Instant {
    val now = clock.now()
    return now.minus(cachedInfo.diff)
  }
}
