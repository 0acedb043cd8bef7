package app.dates

import app.calendar.CalendarDate

/**
 * Pairs a date with its requester so observers see only their own dates.
 */
internal data class LocalDateResult(
    val requesterId: String,
    val date: CalendarDate,
)
