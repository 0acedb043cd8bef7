/*
 * Input action whose LocalDate is published along with requesterId, which tells receivers who
 * asked.
 */
package app.model2

import kotlinx.datetime.LocalDate

data class GetDateFromCalendarUiAction(
    override val handler: ActionDispatcher,
    val requesterId: String,
) : InputUiAction<LocalDate>
