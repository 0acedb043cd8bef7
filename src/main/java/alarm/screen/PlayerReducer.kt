/*
 * Reduces the current AlarmState and an AlarmAction to the next AlarmState, choosing a helper by
 * the action's kind. List edits and fetched data are rebuilt through AlarmStateBuilder seeded from
 * the current state. Setting actions only replace the alarm builder of an editing state. Delete
 * and save actions return the state unchanged.
 */
package alarm.screen

import alarm.AlarmBuilder

class PlayerReducer {

    /**
     * This when is used as an expression and has no else branch, so every new AlarmAction subtype
     * needs a branch added here.
     */
    fun reduce(state: AlarmState, event: AlarmAction): AlarmState = when (event) {
        is AlarmAction.AlarmSettingAction -> applyPlaybackEvent(state, event)
        is AlarmAction.ListEditAction -> applyTrackChange(state, event)
        is AlarmAction.FetchAction -> applySettingsChange(state, event)
        is AlarmAction.DeleteAlarm,
        is AlarmAction.SaveAlarm -> state
    }

    private fun applyTrackChange(
        state: AlarmState,
        action: AlarmAction.ListEditAction
    ): AlarmState {
        val builder = AlarmStateBuilder.fromState(state)
        // Only EditAlarm supplies a builder and a type; any other ListEditAction leaves both as
        // they were before the state is rebuilt.
        getTrack(action)?.let { builder.setAlarmBuilder(it) }
        getTrackPosition(action)?.let { builder.setType(it) }
        val newState = builder.build()
        return newState
    }

    private fun getTrack(action: AlarmAction.ListEditAction): AlarmBuilder? {
        return when (action) {
            is AlarmAction.ListEditAction.EditAlarm -> action.alarmBuilder
            else -> null
        }
    }

    private fun getTrackPosition(action: AlarmAction.ListEditAction): AlarmState.LoadedState.EditingState.EditType? {
        return when (action) {
            is AlarmAction.ListEditAction.EditAlarm -> action.type
            else -> null
        }
    }

    private fun applySettingsChange(
        state: AlarmState,
        action: AlarmAction.FetchAction
    ): AlarmState {
        // Fetched alarms and ringtones both overwrite the previous values in a single build.
        return AlarmStateBuilder
            .fromState(state)
            .setAlarms(action.alarms)
            .setRingtones(action.ringtones)
            .build()

    }

    private fun applyPlaybackEvent(
        state: AlarmState,
        event: AlarmAction.AlarmSettingAction
    ): AlarmState {
        // A setting action that arrives while the state is not an EditingState is ignored, and the
        // same state object is returned.
        return when (state) {
            is AlarmState.LoadedState.EditingState -> state.applyPlayingEvent(event)
            else -> state
        }
    }

    private fun AlarmState.LoadedState.EditingState.applyPlayingEvent(
        event: AlarmAction.AlarmSettingAction
    ): AlarmState {
        // copy keeps every other field of the editing state; only alarmBuilder is replaced by the
        // result of the matching builder call.
        return this.copy(
            alarmBuilder = when (event) {
                is AlarmAction.AlarmSettingAction.SetHour -> alarmBuilder.setHour(event.hour)
                is AlarmAction.AlarmSettingAction.AddDay -> alarmBuilder.addDay(event.day)
                is AlarmAction.AlarmSettingAction.RemoveDay -> alarmBuilder.removeDay(event.day)
                is AlarmAction.AlarmSettingAction.Toggle -> alarmBuilder.toggleEnabled()
                is AlarmAction.AlarmSettingAction.ChangeVolume -> alarmBuilder.setVolume(event.volume)
                is AlarmAction.AlarmSettingAction.SetRingtone -> alarmBuilder.setRingtone(event.ringtone)
            }
        )
    }
}
