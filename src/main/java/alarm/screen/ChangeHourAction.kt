package alarm.screen

import app.alarm.ui.ValueCallback
import kotlinx.datetime.LocalTime

/**
 * Event handler for changing the hour when a new [LocalTime] is selected.
 *
 * It receives a new [LocalTime] value, wraps it in a
 * [alarm.screen.AlarmAction.AlarmSettingAction.SetHour] action,
 * and forwards it through the event handling system.
 *
 * Relies on [alarm.screen.EventHandler] to dispatch the action.
 */
data class ChangeHourAction(private val eventHandler: alarm.screen.EventHandler) :
    ValueCallback<LocalTime> {
    /**
     * Callback entry point; it does no more than pass the value on to changeHour.
     */
    override fun accept(value: LocalTime) {
        changeHour(value)
    }

    /**
     * Wraps the picked time in a SetHour action, which the reducer applies only while an alarm is
     * being edited.
     */
    fun changeHour(input: LocalTime) {
        val setHourAction: alarm.screen.AlarmAction.AlarmSettingAction =
            alarm.screen.AlarmAction.AlarmSettingAction.SetHour(input)
        eventHandler.handle(setHourAction)
    }
}
