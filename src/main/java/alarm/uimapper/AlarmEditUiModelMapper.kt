/*
 * Turns an editing state into the edit screen model, binding every control to an action that
 * reports to the caller's EventHandler. toEditUiModel reads the alarm builder for the current
 * values and calls private helpers for the ringtone list, the seven day toggles, the save action
 * and the optional delete action. No state is kept between calls, so one instance can map any
 * number of states.
 */
package alarm.uimapper

import alarm.screen.AlarmAction
import alarm.screen.AlarmEventAction
import alarm.screen.createAlarmEventAction
import alarm.screen.AlarmState
import alarm.screen.ChangeHourAction
import alarm.screen.EventHandler
import alarm.screen.SetVolumeAction
import app.alarm.ui.AlarmDayUiModel
import app.alarm.ui.AlarmEditUiModel
import app.alarm.ui.RingtoneUiModel
import app.alarm2.Ringtone
import java.time.DayOfWeek

/**
 * Maps AlarmState.LoadedState.EditingState into AlarmEditUiModel.
 * - Injects the given EventHandler into each created action.
 * - Formats day labels for UI.
 */
class AlarmEditUiModelMapper {
    /**
     * Keeps input order, so the ringtone list matches state.ringtones one to one.
     */
    private fun mapAlarms(ringtones: List<Ringtone>, eventHandler: EventHandler): List<RingtoneUiModel> =
        ringtones.map { mapAlarm(it, eventHandler) }

    /**
     * Each ringtone model carries a SetRingtone action for that ringtone, so picking an entry
     * sends its own ringtone back through the handler.
     */
    private fun mapAlarm(ringtone: Ringtone, eventHandler: EventHandler): RingtoneUiModel {
        return RingtoneUiModel(
            iconId = ringtone.iconId,
            title = ringtone.title,
            color = ringtone.mainColorRgbaHex,
            action = createAlarmEventAction(
                event = AlarmAction.AlarmSettingAction.SetRingtone(ringtone),
                eventHandler = eventHandler,
            )
        )
    }

    fun toEditUiModel(
        state: AlarmState.LoadedState.EditingState,
        eventHandler: EventHandler
    ): AlarmEditUiModel {
        val months = buildDays(state.alarmBuilder.getDays(), eventHandler)
        // Falls back to the first available ringtone when the builder has none; if the ringtone
        // list is also empty, first() throws NoSuchElementException.
        val selectedAlarm = state.alarmBuilder.getRingtone() ?: state.ringtones.first()
        return AlarmEditUiModel(
            goBack = createAlarmEventAction(
                event = AlarmAction.ListEditAction.ListAlarms,
                eventHandler = eventHandler
            ),
            enabled = state.alarmBuilder.isEnabled(),
            hour = state.alarmBuilder.getHour(),
            changeHour = ChangeHourAction(eventHandler = eventHandler),
            toggle = createAlarmEventAction(
                event = AlarmAction.AlarmSettingAction.Toggle,
                eventHandler = eventHandler
            ),
            alarmDays = months,
            currentVolume = state.alarmBuilder.getVolume(),
            setVolume = SetVolumeAction(eventHandler = eventHandler),
            selectedRingtone = mapAlarm(selectedAlarm, eventHandler),
            ringtones = mapAlarms(state.ringtones, eventHandler),
            save = buildSaveAction(state, eventHandler),
            delete = buildEditionAction(state, eventHandler)
        )

    }

    /**
     * Always yields seven entries in DayOfWeek order, Monday through Sunday, whatever the selected
     * set holds; a day is enabled only when it is in the set.
     */
    private fun buildDays(selectAlarmDays: Set<DayOfWeek>, eventHandler: EventHandler): List<AlarmDayUiModel> =
        DayOfWeek.entries.map { day ->
            val selected = day in selectAlarmDays
            AlarmDayUiModel(
                enabled = selected,
                day = DayOfWeekCode.dayCode(day),
                action = createAlarmEventAction(
                    event = day.dayAction(selected),
                    eventHandler = eventHandler
                )
            )
        }

    /**
     * Each button flips its own day. With Monday selected, Monday's button emits RemoveDay(MONDAY)
     * while Tuesday's emits AddDay(TUESDAY).
     */
    private fun DayOfWeek.dayAction(selected: Boolean): AlarmAction.AlarmSettingAction =
        if (selected) AlarmAction.AlarmSettingAction.RemoveDay(this)
        else AlarmAction.AlarmSettingAction.AddDay(this)


    /**
     * The delete action is returned only for the Edition type; for any other type takeIf yields
     * null. It is built first either way, so getId() is always called.
     */
    private fun buildEditionAction(
        state: AlarmState.LoadedState.EditingState,
        eventHandler: EventHandler
    ): AlarmEventAction? {
        return createAlarmEventAction(
            event = AlarmAction.DeleteAlarm(
                state.alarmBuilder.getId()
            ),
            eventHandler = eventHandler
        ).takeIf { state.type == AlarmState.LoadedState.EditingState.EditType.Edition }
    }

    /**
     * One action carries two events in this order: list the alarms, then save the current builder.
     */
    private fun buildSaveAction(
        state: AlarmState.LoadedState.EditingState,
        eventHandler: EventHandler
    ) = AlarmEventAction(
        events = listOf(
            AlarmAction.ListEditAction.ListAlarms,
            AlarmAction.SaveAlarm(state.alarmBuilder)
        ),
        eventHandler = eventHandler
    )


}
