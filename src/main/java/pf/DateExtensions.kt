/*
 * Classifies epoch-millisecond timestamps by comparing their local calendar day with today's, and
 * each check reads the clock again.
 */
package pf

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

// Epoch milliseconds read as a day of the device's time zone, for the date sections of lists.

private fun Long.localDate(): LocalDate = Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault()).toLocalDate()

fun Long.isToday(): Boolean = localDate() == LocalDate.now()

fun Long.isYesterday(): Boolean = localDate() == LocalDate.now().minusDays(1)

/** Within the last seven days, today included. */
fun Long.isLastWeek(): Boolean = !localDate().isBefore(LocalDate.now().minusDays(6))

/** Within the last month, today included. */
fun Long.isLastMonth(): Boolean = !localDate().isBefore(LocalDate.now().minusMonths(1))

/**
 * Unlike the day checks, this compares raw instants, so a time later today is not in the past.
 */
fun Long.isInPast(): Boolean = this <= System.currentTimeMillis()
