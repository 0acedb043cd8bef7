package app.model2

import calendar.CalendarDate

/**
 * The picked date is published tagged with requesterId so only the matching requester reacts.
 */
data class GetDateFromCalendarUiAction(
    override val handler: ActionDispatcher,
    val requesterId: String,
) : InputUiAction<CalendarDate>
