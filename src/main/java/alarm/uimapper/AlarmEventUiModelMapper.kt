package alarm.uimapper

import app.alarm.ui.AlarmButtonUiModel
import app.alarm.ui.AlarmEvent
import app.alarm.ui.AlarmSnoozeEventAction
import app.alarm.ui.SelectionCallback
import app.alarm2.Alarm
import app.alarm2.Snooze

class AlarmEventUiModelMapper() {
    fun mapEvent(
        event: AlarmEvent,
        alarm: Alarm,
        eventHandler: SelectionCallback<AlarmEvent>
    ): AlarmButtonUiModel {
        // Continue, Snooze and Stop buttons take icon and colour from the alarm's ringtone;
        // Display expands into the three choices.
        return when (event) {
            is AlarmEvent.Display -> mapSnoozeOptions(event, eventHandler)
            is AlarmEvent.Continue -> AlarmButtonUiModel.ContinueButton(
                iconId = alarm.ringtone.iconId,
                mainColorRgb = alarm.ringtone.mainColorRgbaHex,
                isRinging = false
            )

            is AlarmEvent.Snooze -> AlarmButtonUiModel.SnoozeButton(
                snoozeVibrate = alarm.ringtone.iconId,
                snoozeText = alarm.snooze.formatSnooze(),
                mainColor = alarm.ringtone.mainColorRgbaHex,
                withRipple = alarm.ringtone.isDark && alarm.snooze.count > 2,
                fadeAnimAlpha = alarm.snooze.count.fadeAlpha()
            )

            is AlarmEvent.Stop -> AlarmButtonUiModel.StopButton(
                iconId = alarm.ringtone.iconId,
                mainColor = alarm.ringtone.mainColorRgbaHex,
                withRipple = alarm.ringtone.isDark,
                0f
            )
        }
    }

    /**
     * Each option wraps an event carrying the same alarmId. The stopEvent slot is given a Snooze
     * event and snoozeEvent a Stop event.
     */
    fun mapSnoozeOptions(
        event: AlarmEvent.Display,
        eventHandler: SelectionCallback<AlarmEvent>
    ) = AlarmButtonUiModel.DisplayButtons(
        continueEvent = AlarmSnoozeEventAction(
            action = AlarmEvent.Continue(event.alarmId),
            eventHandler = eventHandler
        ),
        stopEvent = AlarmSnoozeEventAction(
            action = AlarmEvent.Snooze(event.alarmId),
            eventHandler = eventHandler
        ),
        snoozeEvent = AlarmSnoozeEventAction(
            action = AlarmEvent.Stop(event.alarmId),
            eventHandler = eventHandler
        )

    )

    /**
     * count 0, 1 and 2 give increasingly final wording with the period in whole minutes, e.g. 5
     * minutes; any other count, including negatives, reads as stopped.
     */
    private fun Snooze.formatSnooze(): String = when (count) {
        0 -> "Encore ${period.inWholeMinutes} minutes"
        1 -> "Juste ${period.inWholeMinutes} minutes"
        2 -> "Les dernières ${period.inWholeMinutes} minutes"
        else -> "Réveil arrêté"
    }


}
