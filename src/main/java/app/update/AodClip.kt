/*
 * Holds a clip's id and an optional start-to-end time range.
 */
package app.update

import kotlin.time.Duration

data class AodClip(
   val id: String,
   val range: Range?,
) {
   data class Range(
      val startTime: Duration,
      val endTime: Duration,
   )
}
