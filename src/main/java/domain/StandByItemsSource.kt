/*
 * Supplies the durations offered by the sleep timer, as kotlin.time values.
 */
package domain

import kotlin.time.Duration

/**
 * The sleep timer durations offered to the user.
 */
interface StandByItemsSource {
    fun getItems(): List<Duration>
}
