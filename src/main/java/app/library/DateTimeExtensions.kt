/*
 * Moves a LocalDate by a Duration's whole days; inWholeDays truncates toward zero, so 36 hours
 * shifts one day.
 */
package app.library

import kotlin.time.Duration
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.datetime.plus

fun LocalDate.minusDuration(duration: Duration): LocalDate =
    minus(duration.inWholeDays, DateTimeUnit.DAY)

fun LocalDate.plusDuration(duration: Duration): LocalDate =
    plus(duration.inWholeDays, DateTimeUnit.DAY)
