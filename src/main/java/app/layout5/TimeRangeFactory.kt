/*
 * Turns start and end through the transform into Durations for a clip range; a null or
 * non-Duration result throws.
 */
package app.layout5

import app.update.AodClip
import kotlin.time.Duration

class TimeRangeFactory {

    fun createTimeRange(
        start: Long,
        end: Long,
        transform: (Any?) -> Any?,
    ): AodClip.Range {
        return AodClip.Range(
            startTime = transform(start) as Duration,
            endTime = transform(end) as Duration,
        )
    }
}
