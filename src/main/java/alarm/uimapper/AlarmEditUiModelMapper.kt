package alarm.uimapper

import alarm.screen.AlarmAction
import alarm.screen.AlarmEventAction
import alarm.screen.AlarmEventActions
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
 * Maps AlarmState.Success.EditingState into AlarmEditUiModel.
 * - Injects the given EventHandler into each created action.
 * - Formats day labels for UI.
 */
class AlarmEditUiModelMapper {
    /**
     * Order of the returned list follows the order of ringtones; an empty list gives an empty
     * choice list.
     */
    private fun mapAlarms(ringtones: List<Ringtone>, eventHandler: EventHandler): List<RingtoneUiModel> =
        ringtones.map { mapAlarm(it, eventHandler) }

    /**
     * Every ringtone entry carries its own SetRingtone action bound to that ringtone, so tapping
     * an entry selects exactly it.
     */
    private fun mapAlarm(r: Ringtone, eventHandler: EventHandler): RingtoneUiModel {
        return RingtoneUiModel(
            iconId = r.iconId,
            title = r.title,
            mainColor = r.mainColorRgbaHex,
            ringtone = AlarmEventActions.createAlarmEventAction(
                action = AlarmAction.AlarmSettingAction.SetRingtone(r),
                eventHandler = eventHandler,
            )
        )
    }

    fun toEditUiModel(
        state: AlarmState.Success.EditingState,
        eventHandler: EventHandler
    ): AlarmEditUiModel {
        // Always seven entries, one per DayOfWeek, whatever the size of the selected set.
        val months = buildDays(state.alarmBuilder.days, eventHandler)
        // Falls back to the first available ringtone when none is chosen; first() throws if
        // state.ringtones is empty and no ringtone is set.
        val selectedAlarm = state.alarmBuilder.ringtone ?: state.ringtones.first()
        return AlarmEditUiModel(
            exitAlarmSetting = AlarmEventActions.createAlarmEventAction(
                action = AlarmAction.ListEditAction.ListAlarms,
                eventHandler = eventHandler
            ),
            enabled = state.alarmBuilder.isEnabled,
            hour = state.alarmBuilder.hour,
            changeHour = ChangeHourAction(eventHandler = eventHandler),
            toggleActivation = AlarmEventActions.createAlarmEventAction(
                action = AlarmAction.AlarmSettingAction.Toggle,
                eventHandler = eventHandler
            ),
            days = months,
            volume = state.alarmBuilder.volume,
            changeVolume = SetVolumeAction(eventHandler = eventHandler),
            selectedAlarm = mapAlarm(selectedAlarm, eventHandler),
            alarmChoice = mapAlarms(state.ringtones, eventHandler),
            saveAction = buildSaveAction(state, eventHandler),
            deleteAction = buildEditionAction(state, eventHandler)
        )

    }

    private fun buildDays(selectAlarmDays: Set<DayOfWeek>, eventHandler: EventHandler): List<AlarmDayUiModel> =
        DayOfWeek.entries.map { day ->
            val selected = day in selectAlarmDays
            AlarmDayUiModel(
                isSelected = selected,
                name = day.dayCode(),
                action = AlarmEventActions.createAlarmEventAction(
                    action = day.dayAction(selected),
                    eventHandler = eventHandler
                )
            )
        }

    /**
     * The action is the inverse of the current selection, so a tap toggles the day: a selected day
     * yields RemoveDay, an unselected one AddDay.
     */
    private fun DayOfWeek.dayAction(selected: Boolean): AlarmAction.AlarmSettingAction =
        if (selected) AlarmAction.AlarmSettingAction.RemoveDay(this)
        else AlarmAction.AlarmSettingAction.AddDay(this)


    /**
     * Returns null unless the edit type is Edition; a new alarm being created has no delete
     * action. The action is built either way and discarded when not needed.
     */
    private fun buildEditionAction(
        state: AlarmState.Success.EditingState,
        eventHandler: EventHandler
    ): AlarmEventAction? {
        return AlarmEventActions.createAlarmEventAction(
            action = AlarmAction.DeleteAlarm(
                state.alarmBuilder.id
            ),
            eventHandler = eventHandler
        ).takeIf { state.type == AlarmState.Success.EditingState.EditType.Edition }
    }

    /**
     * Carries two actions in one event: ListAlarms is listed before SaveAlarm, so the save is
     * paired with leaving the edit screen.
     */
    private fun buildSaveAction(
        state: AlarmState.Success.EditingState,
        eventHandler: EventHandler
    ) = AlarmEventAction(
        actions = listOf(
            AlarmAction.ListEditAction.ListAlarms,
            AlarmAction.SaveAlarm(state.alarmBuilder)
        ),
        eventHandler = eventHandler
    )


}
