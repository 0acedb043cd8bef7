/*
 * Turns user actions and alarm repository updates into a stream of UI models. Actions enter one
 * shared flow from two sources: the UI event handler, and an alarm observer that emits a fetch
 * action with freshly loaded ringtones each time the sorted alarm list changes. Each action first
 * launches its persistence side effect, then is reduced into AlarmState and mapped to a UI model
 * exposed as a StateFlow in the given scope.
 */
package alarm.presentation

import alarm.screen.AlarmAction
import alarm.screen.AlarmState
import alarm.screen.EventHandler
import alarm.screen.PlayerReducer
import alarm.screen.AlarmStateBuilder
import alarm.uimapper.AlarmStateUiModelMapper
import app.alarm.ui.AlarmStateUiModel
import app.alarm3.CreateAlarm
import app.alarm3.ObserveSortedAlarms
import app.alarm3.RemoveAlarm
import app.alarm3.RingtoneLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn

class AlarmViewModel(
    private val scope: CoroutineScope,
    private val observeAllAlarms: ObserveSortedAlarms,
    private val getRingtones: RingtoneLoader,
    private val saveAlarm: CreateAlarm,
    private val removeAlarm: RemoveAlarm,
    alarmUiStateMapper: AlarmStateUiModelMapper,
    alarmStateMachine: PlayerReducer
) {

    /**
     * With no replay or buffer, emit suspends until current collectors take the value, and an
     * action emitted while uiState has no subscriber reaches no reducer.
     */
    private val events = MutableSharedFlow<AlarmAction>()

    /**
     * Holds the running observer so a restart cancels the old one instead of leaving two emitting
     * fetch actions.
     */
    private var observeAlarmsJob: Job? = null

    /**
     * Events pass through side effects, then fold into AlarmState starting from
     * the loading state, then map to a UI model. With WhileSubscribed, the upstream restarts on
     * each new first subscriber, so onStart replaces the alarm observer each time.
     */
    val uiState: StateFlow<AlarmStateUiModel> = events
        .onStart { startObservingAlarms() }
        .onEach { triggerSideEffects(it) }
        .scan(AlarmStateBuilder().build()) { acc: AlarmState, value: AlarmAction ->
            alarmStateMachine.reduce(acc, value)
        }
        .map { alarmUiStateMapper.map(it, eventHandler) }
        .stateIn(scope, SharingStarted.WhileSubscribed(), AlarmStateUiModel.Loading)

    private val eventHandler = EventHandler {
        dispatchEvent(it)
    }

    private fun dispatchEvent(event: AlarmAction) {
        // Launched because emit can suspend while the pipeline is busy, so the handler returns to
        // its caller at once.
        scope.launch {
            events.emit(event)
        }
    }

    private fun startObservingAlarms() {
        observeAlarmsJob?.cancel()
        observeAlarmsJob = scope.launch {
            // collectLatest cancels a pending ringtone fetch when a newer alarm list arrives, so
            // only the latest list produces a fetch action.
            observeAllAlarms.observeSortedAlarms()
                .collectLatest { alarms ->
                    events.emit(
                        AlarmAction.FetchAction(
                            alarms = alarms,
                            ringtones = getRingtones.fetchRingtone()
                        )
                    )
                }
        }
    }

    private fun triggerSideEffects(action: AlarmAction): Job {
        // The reducer does not wait for this Job, so state for a delete or save can update before
        // the removal or creation finishes.
        return scope.launch {
            when (action) {
                is AlarmAction.DeleteAlarm -> {
                    removeAlarm.removeAlarm(action.id)
                }
                is AlarmAction.SaveAlarm -> {
                    saveAlarm.createAlarm(action.alarmBuilder, true)
                }
                else -> {
                }
            }
        }
    }
}
