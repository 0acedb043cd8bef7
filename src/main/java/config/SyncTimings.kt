/*
 * Exposes fixed timings in milliseconds through functions: a 30-second timeout and a 1-second
 * polling interval.
 */
package config

/**
 * Timings of the favourite-songs sync: how long linking may take, and how often the service is
 * asked again while it is not available yet.
 */
object SyncTimings {
    private const val TIMEOUT_MILLIS = 30_000L
    private const val POLL_DELAY_MILLIS = 1_000L

    fun timeout(): Long = TIMEOUT_MILLIS

    fun pollDelay(): Long = POLL_DELAY_MILLIS
}
