/*
 * Builds a one-line log description of an AccountEvent from class names, with eventName giving the
 * concrete subtype's name.
 */
package ui.mapper

import com.talviren.presentation.viewmodels.account.state.AccountEvent

class AccountEventLogger {
    private val eventName = AccountEvent::class.simpleName

    /**
     * Groups are checked in order, so an event gets the label of the first group it matches. Only
     * Error appends the event's own toString, and any other subtype gets no group label.
     */
    fun describe(event: AccountEvent): String =
        when (event) {
            is AccountEvent.Navigation ->
                "$eventName -> ${AccountEvent.Navigation::class.simpleName}: ${
                    eventName(event)
                }"
            is AccountEvent.Input ->
                "$eventName -> ${AccountEvent.Input::class.simpleName}: ${
                    eventName(event)
                }"
            is AccountEvent.Error ->
                "$eventName -> ${AccountEvent.Error::class.simpleName}: ${
                    eventName(event)
                } = $event"
            else -> "$eventName -> ${eventName(event)}"
        }
}
