/*
 * Pairs a media ID with the clock offset recorded for it.
 */
package app.di14

import kotlin.time.Duration

internal data class ClockDiffInfo(
  val mediaId: String,
  val diff: Duration
)
