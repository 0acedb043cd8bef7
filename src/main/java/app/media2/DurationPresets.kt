/*
 * Provides two preset duration lists, both derived from one shared list of six integers.
 */
package app.media2

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Holds two fixed lists of preset durations, built once.
 */
object DurationPresets {
    /**
     * Changing this list changes both exposed lists together.
     */
    private val presetValues = listOf(5, 10, 15, 30, 45, 60)

    /** From 5 to 60 minutes, in array order. */
    val minutes: List<Duration> = presetValues.map { it.toDuration(DurationUnit.MINUTES) }

    /** The same six numbers as minutes, in seconds instead (test durations). */
    val seconds: List<Duration> = presetValues.map { it.toDuration(DurationUnit.SECONDS) }
}
