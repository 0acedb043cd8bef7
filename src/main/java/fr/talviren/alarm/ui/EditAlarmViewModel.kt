/*
 * Holds the alarm edited on one screen and turns user actions into state changes and one-shot
 * events. Four nullable state flows are filled by initAlarm or loadAlarm and merged into
 * viewState, so the screen sees nothing until one of those has run. The update methods emit a copy
 * of the current alarm with new field values. saveAlarm and deleteAlarm pass the current alarm to
 * RfAlarmManager and then emit an event on eventFlow. Every coroutine runs on the main dispatcher
 * in viewModelScope.
 */
package fr.talviren.alarm.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import fr.talviren.alarm.RfAlarmManager
import fr.talviren.alarm.model.Alarm
import fr.talviren.alarm.ui.model.EditAlarmViewState
import fr.talviren.alarm.ui.model.SelectStationType
import fr.talviren.alarm.ui.model.StationItemDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import events.EditAlarmEvent.AlarmDeleted
import events.EditAlarmEvent.DisplayChooseTime
import events.EditAlarmEvent.SaveAlarm

class EditAlarmViewModel(private val rfAlarmManager: RfAlarmManager) : ViewModel() {

    private val alarmState: MutableStateFlow<Alarm?> = MutableStateFlow(null)
    private val daysState: MutableStateFlow<List<Int>?> = MutableStateFlow(null)
    private val enabledState: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    private val stationTypeState: MutableStateFlow<SelectStationType?> = MutableStateFlow(null)

    /**
     * With no replay, an event emitted while nothing collects is lost, and a later collector never
     * sees earlier events.
     */
    private val mutableEvents = MutableSharedFlow<Any>(replay = 0)
    val eventFlow: MutableSharedFlow<Any> = mutableEvents

    // Only emits once every state has received a value
    val viewState = combine(
        alarmState.filterNotNull(),
        daysState.filterNotNull(),
        enabledState.filterNotNull(),
        stationTypeState.filterNotNull()
    ) { alarm, days, enabled, stationType ->
        EditAlarmViewState(alarm, days, enabled, stationType)
    }

    fun deleteAlarm() {
        // With no alarm loaded or initialised there is no id, so the call does nothing.
        val alarmId = alarmState.value?.alarmId ?: return
        viewModelScope.launch(Dispatchers.Main) {
            rfAlarmManager.delete(alarmId)
            // Emitted only after the delete call returns, so a collector reacting to AlarmDeleted
            // runs after the deletion.
            mutableEvents.emit(AlarmDeleted)
        }
    }

    fun onDisplayChooseTime() {
        // The time for the picker is read now, before the coroutine starts.
        val alarm = alarmState.value ?: return
        viewModelScope.launch(Dispatchers.Main) {
            mutableEvents.emit(DisplayChooseTime(alarm.hour, alarm.minute))
        }
    }

    /**
     * Missing values fall back to defaults: hour, minute and volume to 0, days to an empty list
     * and enabled to true. For example, hour null and minute 30 build an alarm at 0:30.
     */
    fun initAlarm(hour: Int?, minute: Int?, volumeValue: Int?, days: ArrayList<Int>?, stations: List<Int>?, enabled: Boolean?, stationType: Int) =
        viewModelScope.launch(Dispatchers.Main) {
            alarmState.emit(
                Alarm(
                    hour = hour ?: 0,
                    minute = minute ?: 0,
                    volume = volumeValue ?: 0,
                    days = days.orEmpty()
                )
            )
            // Until a non-null list reaches daysState, viewState emits nothing.
            daysState.emit(stations)
            enabledState.emit(enabled ?: true)
            stationTypeState.emit(SelectStationType.fromValue(stationType))
        }

    fun loadAlarm(alarmId: Long, days: List<Int>?, enabled: Boolean?, stationType: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            // An unknown id ends the coroutine and leaves every state as it was.
            val alarm = rfAlarmManager.find(alarmId) ?: return@launch
            alarmState.emit(alarm)
            daysState.emit(days)
            enabledState.emit(enabled ?: true)
            stationTypeState.emit(SelectStationType.fromValue(stationType))
        }
    }

    fun saveAlarm() {
        // The alarm is captured before launching, so updates queued after this call are not saved.
        val alarm = alarmState.value ?: return
        viewModelScope.launch(Dispatchers.Main) {
            rfAlarmManager.save(alarm)
            mutableEvents.emit(SaveAlarm(alarm.customValue, alarm.hour, alarm.minute))
        }
    }

    fun updateAlarmCustomValueAndTheme(stationItemDto: StationItemDto) =
        viewModelScope.launch(Dispatchers.Main) {
            // With no alarm set, the safe call yields null, which viewState filters out; the other
            // update methods behave the same way.
            alarmState.emit(
                alarmState.value?.copy(
                    customValue = stationItemDto.customValue
                )
            )
        }

    fun updateAlarmDays(days: List<Int>) = viewModelScope.launch(Dispatchers.Main) {
        alarmState.emit(alarmState.value?.copy(days = days))
    }

    fun updateAlarmEnable(enable: Boolean) = viewModelScope.launch(Dispatchers.Main) {
        alarmState.emit(alarmState.value?.copy(enabled = enable))
    }

    fun updateAlarmTime(hour: Int, minute: Int) = viewModelScope.launch(Dispatchers.Main) {
        alarmState.emit(alarmState.value?.copy(hour = hour, minute = minute))
    }

    fun updateAlarmVolume(volume: Int) = viewModelScope.launch(Dispatchers.Main) {
        alarmState.emit(alarmState.value?.copy(volume = volume))
    }

    class AlarmViewModelFactory(private val rfAlarmManager: RfAlarmManager) : ViewModelProvider.Factory {
        /**
         * Whatever class is requested, an EditAlarmViewModel is returned.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return EditAlarmViewModel(rfAlarmManager) as T
        }
    }
}
