/*
 * Turns alarm button presses into UI state. The mapper receives one selection callback, which
 * pushes each event into a shared flow. Each event first launches its side effect, then is
 * resolved through getAlarm and mapped into a new button model. uiState holds that model and
 * starts from the Display mapping for alarmId.
 */
package alarm.presentation

import app.alarm.ui.AlarmButtonUiModel
import app.alarm.ui.AlarmEvent
import app.alarm.ui.SelectionCallback
import alarm.uimapper.AlarmEventUiModelMapper
import app.alarm3.AddAlarmUseCase
import app.alarm3.ConditionalDismissAlarm
import app.alarm3.DismissAlarm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class AlarmSnoozeViewModel(
    private val scope: CoroutineScope,
    private val alarmSnoozeUiModelMapper: AlarmEventUiModelMapper,
    private val snoozeAlarm: DismissAlarm,
    private val stopAlarm: ConditionalDismissAlarm,
    private val getAlarm: AddAlarmUseCase,
    alarmId: String,
) {
    /**
     * Has no replay, so an event emitted before the collector subscribes is lost.
     */
    private val events = MutableSharedFlow<AlarmEvent>()
    /**
     * One callback instance is passed into every mapped model, so all buttons route through
     * dispatchEvent.
     */
    private val onAlarmEvent = SelectionCallback { dispatchEvent(it) }

    /**
     * Eagerly starts collecting in scope immediately and keeps collecting until scope is
     * cancelled.
     */
    val uiState: StateFlow<AlarmButtonUiModel> = events
        .onEach(::triggerSideEffects)
        .map { processEvent(it) }
        .stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = alarmSnoozeUiModelMapper.mapSnoozeOptions(
                AlarmEvent.Display(alarmId = alarmId),
                onAlarmEvent,
            ),
        )

    private fun dispatchEvent(event: AlarmEvent) {
        // Launching lets the non-suspending callback call the suspending emit.
        scope.launch {
            events.emit(event)
        }
    }

    // Side effects run in their own coroutine so the state pipeline is not held up.
    private fun triggerSideEffects(event: AlarmEvent) {
        scope.launch {
            // Continue and Stop call the same use case and differ only in shouldStopRingtone;
            // Display has no side effect.
            when (event) {
                is AlarmEvent.Continue -> stopAlarm(alarmId = event.alarmId, shouldStopRingtone = false)
                is AlarmEvent.Snooze -> snoozeAlarm(alarmId = event.alarmId)
                is AlarmEvent.Stop -> stopAlarm(alarmId = event.alarmId, shouldStopRingtone = true)
                is AlarmEvent.Display -> Unit
            }
        }
    }

    private suspend fun processEvent(event: AlarmEvent): AlarmButtonUiModel {
        // A failed lookup keeps the current state so the state pipeline stays alive.
        val nextAlarm = getAlarm.addAlarm(id = event.alarmId).getOrElse { return uiState.value }
        return alarmSnoozeUiModelMapper.mapEvent(event, nextAlarm, onAlarmEvent)
    }
}
