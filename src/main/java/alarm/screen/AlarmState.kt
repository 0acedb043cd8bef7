/*
 * Models the alarm screen as a partial load, a load error, or one of three loaded forms that all
 * expose the alarm and ringtone lists.
 */
package alarm.screen

import app.alarm2.Alarm
import alarm.AlarmBuilder
import app.alarm2.Ringtone

sealed interface AlarmState {
    /**
     * A null field means that result has not arrived yet.
     */
    data class Loading(val alarms: Result<List<Alarm>>?, val ringtones: Result<List<Ringtone>>?) : AlarmState
    data object Error : AlarmState
    sealed interface LoadedState : AlarmState {
        val alarms: List<Alarm>
        val ringtones: List<Ringtone>

        data class Empty(override val ringtones: List<Ringtone>) : LoadedState {
            // Always empty here, so this form only needs the ringtones.
            override val alarms: List<Alarm> = listOf()
        }

        data class AlarmList(
            override val alarms: List<Alarm>,
            override val ringtones: List<Ringtone>,
        ) : LoadedState

        data class EditingState(
            override val alarms: List<Alarm>,
            override val ringtones: List<Ringtone>,
            val alarmBuilder: AlarmBuilder,
            val type: EditType
        ) : LoadedState {
            enum class EditType { Creation, Edition }
        }
    }
}
