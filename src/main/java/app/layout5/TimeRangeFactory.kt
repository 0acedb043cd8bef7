package app.layout5

import app.update.AodClip
import kotlin.time.Duration

class TimeRangeFactory {

    fun createTimeRange(
        start: Long,
        end: Long,
        transform: (Any?) -> Any?,
    ): AodClip.Range {
        // Throws ClassCastException if transform does not return a Duration for either bound.
        return AodClip.Range(
            start = transform(start) as Duration,
            end = transform(end) as Duration,
        )
    }
}
