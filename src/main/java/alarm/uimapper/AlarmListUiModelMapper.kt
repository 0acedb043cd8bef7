/*
 * Builds the alarm list screen: a title describing the first alarm's next wake-up, one item per
 * alarm and an add action. Time wording compares local dates in the injected time zone against the
 * injected clock, so those two values decide which branch an instant falls into. Item actions
 * carry builders made by the AlarmFactory, either to open an alarm for editing or to save it with
 * its enabled flag flipped.
 */
package alarm.uimapper

import alarm.screen.AlarmAction
import alarm.screen.createAlarmEventAction
import alarm.screen.AlarmState
import alarm.screen.EventHandler
import app.alarm.ui.AlarmItemUiModel
import app.alarm.ui.AlarmListUiModel
import app.alarm2.AlarmFactory
import app.alarm2.Alarm
import app.alarm2.Recurrence
import java.time.DayOfWeek
import kotlin.time.Duration.Companion.days
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class AlarmListUiModelMapper(
    private val modelsFactory: AlarmFactory,
    private val clock: Clock,
    private val timeZone: TimeZone
) {
    fun mapAlarmList(
        state: AlarmState.LoadedState.AlarmList,
        eventHandler: EventHandler
    ): AlarmListUiModel {
        // Only the first alarm drives the title, and first() throws when the list is empty; the
        // add action likewise needs at least one ringtone.
        val nextWakeUp = formatNextWakeUp(state.alarms.first())
        val alarmList = state.alarms.map { mapAlarm(it, eventHandler) }
        val create = createAlarmEventAction(
            event = AlarmAction.ListEditAction.EditAlarm(
                alarmBuilder = modelsFactory.buildFromRingtone(state.ringtones.first()),
                type = AlarmState.LoadedState.EditingState.EditType.Creation
            ),
            eventHandler = eventHandler
        )
        return AlarmListUiModel(
            title = nextWakeUp,
            items = alarmList,
            add = create,
        )
    }

    /**
     * Any instant that is not on today's local date gets the tomorrow wording.
     */
    private fun formatUpcomingTime(time: Instant): String {
        val clockText = formatClock(toZoned(time).time)
        return if (time.isToday()) {
            "Aujourd'hui à $clockText"
        } else {
            "Demain à $clockText"
        }
    }

    /**
     * Days are joined with ", " in the set's iteration order, and only the very first character is
     * uppercased; an empty set gives an empty string.
     */
    private fun formatDays(days: Set<DayOfWeek>): String {
        return days
            .joinToString(", ", transform = ::shortDayName)
            .replaceFirstChar { it.uppercase() }
    }


    private fun formatNextWakeUp(alarm: Alarm): String {
        if (!alarm.enabled) return "Vous n'avez pas programmé de réveil"
        val clockTime = formatClock(alarm.hour)
        val difference = alarm.nextOccurrence - clock.now()
        // Branches are tried in order. With now at Monday 22:00 and the next occurrence at Tuesday
        // 07:00, the today check fails, and subtracting one day lands on Monday, so the tomorrow
        // text is used. A Thursday occurrence would reach the weekday-name branch.
        return when {
            alarm.nextOccurrence.isToday() -> "Prochain réveil dans ${
                roundDuration(
                    difference
                )
            }"

            alarm.nextOccurrence.isTomorrow() -> "Prochain réveil demain à $clockTime"
            alarm.nextOccurrence.isAfterTomorrow() -> "Prochain réveil après-demain à $clockTime"
            else -> "Prochain réveil ${toZoned(alarm.nextOccurrence).dayOfWeek.longDayName()} à $clockTime"
        }
    }

    private fun formatRepeat(alarm: Alarm): String = when (val rec = alarm.shooter) {
        is Recurrence.NoRepeat -> formatUpcomingTime(alarm.nextOccurrence) // e.g. "tomorrow 7:00"
        is Recurrence.WeekdayRepeat -> formatDays(rec.days)
    }

    /**
     * Selecting an item opens it as an Edition with the snooze reset. The toggle saves directly
     * with the enabled flag inverted, without going through the editor.
     */
    private fun mapAlarm(alarm: Alarm, eventHandler: EventHandler): AlarmItemUiModel {

        return AlarmItemUiModel(
            id = alarm.id,
            title = alarm.ringtone.title,
            hour = "${alarm.hour}",
            triggerDescription = formatRepeat(alarm),
            enabled = alarm.enabled,
            select = createAlarmEventAction(
                event = AlarmAction.ListEditAction.EditAlarm(
                    alarmBuilder = modelsFactory.buildFromAlarm(alarm).resetSnooze(),
                    type = AlarmState.LoadedState.EditingState.EditType.Edition
                ),
                eventHandler = eventHandler
            ),
            iconId = alarm.ringtone.iconId,
            iconBackgroundColor = alarm.ringtone.mainColorRgbaHex,
            toggle = createAlarmEventAction(
                event = AlarmAction.SaveAlarm(modelsFactory.buildFromAlarm(alarm).toggleEnabled()),
                eventHandler = eventHandler
            )

        )
    }


    private fun toZoned(time: Instant): LocalDateTime = time.toLocalDateTime(timeZone)
    private fun Instant.isAfterTomorrow() =
        (this - 2.days).isToday()

    /**
     * Compares calendar dates, not elapsed time: 23:59 and 00:01 the next morning are on different
     * days even though they are two minutes apart.
     */
    private fun Instant.isToday() =
        toZoned(this).date == toZoned(clock.now()).date

    private fun Instant.isTomorrow() =
        (this - 1.days).isToday()
}
