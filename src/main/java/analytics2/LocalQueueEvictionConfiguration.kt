/*
 * Pairs a maximum entry count with a maximum age for a local queue.
 */
package analytics2

import kotlin.time.Duration

data class LocalQueueEvictionConfiguration(
    val maxCount: Int,
    val maxAge: Duration
)
