/*
 * Builds the button model for one alarm event, taking icon, colour and darkness from the alarm's
 * ringtone and, for snoozes, the snooze count and period. A Display event expands into three
 * buttons whose actions carry Continue, Snooze and Stop events for the same alarm id. All three
 * actions report to the given SelectionCallback.
 */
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
        eventHandler: SelectionCallback
    ): AlarmButtonUiModel {
        // A snooze button is dark only when the ringtone is dark and more than two snoozes have
        // happened; the continue button is never dark, and the stop button has alpha 0.
        return when (event) {
            is AlarmEvent.Display -> mapSnoozeOptions(event, eventHandler)
            is AlarmEvent.Continue -> AlarmButtonUiModel.ContinueButton(
                iconId = alarm.ringtone.iconId,
                color = alarm.ringtone.mainColorRgbaHex,
                isDark = false
            )

            is AlarmEvent.Snooze -> AlarmButtonUiModel.SnoozeButton(
                iconId = alarm.ringtone.iconId,
                text = alarm.snooze.formatSnooze(),
                color = alarm.ringtone.mainColorRgbaHex,
                isDark = alarm.ringtone.isDark && alarm.snooze.count > 2,
                alpha = FadeAlpha.alphaForLevel(alarm.snooze.count)
            )

            is AlarmEvent.Stop -> AlarmButtonUiModel.StopButton(
                iconId = alarm.ringtone.iconId,
                color = alarm.ringtone.mainColorRgbaHex,
                isDark = alarm.ringtone.isDark,
                alpha = 0f
            )
        }
    }

    /**
     * Each option wraps an event carrying the same alarmId.
     */
    fun mapSnoozeOptions(
        event: AlarmEvent.Display,
        eventHandler: SelectionCallback
    ) = AlarmButtonUiModel.DisplayButtons(
        listen = AlarmSnoozeEventAction(
            event = AlarmEvent.Continue(event.alarmId),
            eventHandler = eventHandler
        ),
        snooze = AlarmSnoozeEventAction(
            event = AlarmEvent.Snooze(event.alarmId),
            eventHandler = eventHandler
        ),
        stop = AlarmSnoozeEventAction(
            event = AlarmEvent.Stop(event.alarmId),
            eventHandler = eventHandler
        )

    )

    /**
     * Counts 0, 1 and 2 each pick a phrase that includes the period in whole minutes; for example,
     * count 1 with a 5 minute period gives "Juste 5 minutes". Any other count, negatives included,
     * yields a fixed text without minutes.
     */
    private fun Snooze.formatSnooze(): String = when (count) {
        0 -> "Encore ${period.inWholeMinutes} minutes"
        1 -> "Juste ${period.inWholeMinutes} minutes"
        2 -> "Les dernières ${period.inWholeMinutes} minutes"
        else -> "Réveil arrêté"
    }


}
