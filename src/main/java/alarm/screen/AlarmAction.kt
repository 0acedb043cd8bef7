/*
 * Defines the actions the alarm screen can dispatch: delivery of load results, setting changes
 * grouped under AlarmSettingAction, deleting and saving, and switching between the alarm list and
 * the editor.
 */
package alarm.screen

import app.alarm2.Alarm
import alarm.AlarmBuilder
import app.alarm2.Ringtone
import java.time.DayOfWeek
import kotlinx.datetime.LocalTime

sealed interface AlarmAction {
    /**
     * Both load results arrive together, and either one may be a failure.
     */
    data class FetchAction(val alarms: Result<List<Alarm>>, val ringtones: Result<List<Ringtone>>) : AlarmAction
    sealed interface AlarmSettingAction : AlarmAction {
        data class ChangeVolume(val volume: Int) : AlarmAction.AlarmSettingAction
        data class SetHour(val hour: LocalTime) : AlarmAction.AlarmSettingAction
        data object Toggle : AlarmAction.AlarmSettingAction
        data class SetRingtone(val ringtone: Ringtone) : AlarmAction.AlarmSettingAction
        data class AddDay(val day: DayOfWeek) : AlarmAction.AlarmSettingAction
        data class RemoveDay(val day: DayOfWeek) : AlarmAction.AlarmSettingAction
    }

    data class DeleteAlarm(val id: String) : AlarmAction


    data class SaveAlarm(val alarmBuilder: AlarmBuilder) : AlarmAction

    sealed interface ListEditAction : AlarmAction {
        data object ListAlarms : ListEditAction
        /**
         * The type chooses Creation or Edition for the editing state that follows.
         */
        data class EditAlarm(val alarmBuilder: AlarmBuilder, val type: AlarmState.LoadedState.EditingState.EditType) :
            ListEditAction
    }
}
