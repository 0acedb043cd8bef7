/*
 * Pairs a date with the requester id used to route it.
 */
package app.dates

import kotlinx.datetime.LocalDate

internal data class LocalDateResult(
    val requesterId: String,
    val date: LocalDate,
)
