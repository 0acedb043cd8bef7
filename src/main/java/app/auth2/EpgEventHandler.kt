/*
 * A single callback; the date is a calendar day with no time or zone.
 */
package app.auth2

import kotlinx.datetime.LocalDate

/**
 * Receives the date picked in the programme guide.
 */
interface EpgEventHandler {
    fun selectDate(date: LocalDate)
}
