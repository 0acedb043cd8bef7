/*
 * Derives an AlarmState from the two load results and an optional draft, so that a state can be
 * rebuilt after one piece changes. fromState seeds a builder from the current state, and each
 * setter replaces one piece and returns the builder for chaining. build then checks for missing
 * results first, then failures, then the draft.
 */
package alarm.screen

import app.alarm2.Alarm
import alarm.AlarmBuilder
import app.alarm2.Ringtone

class AlarmStateBuilder {
    private var alarms: Result<List<Alarm>>? = null
    private var ringtones: Result<List<Ringtone>>? = null
    private var alarmBuilder: AlarmBuilder? = null
    /**
     * Defaults to Creation and is only read when an alarmBuilder is set.
     */
    private var type: AlarmState.LoadedState.EditingState.EditType = AlarmState.LoadedState.EditingState.EditType.Creation

    /**
     * A draft takes priority. With one set, the result is EditingState even if alarms is empty.
     * Without one, an empty list gives Empty and any other list gives AlarmList.
     */
    private fun buildState(alarms: List<Alarm>, ringtones: List<Ringtone>): AlarmState {
        return alarmBuilder?.let {
            AlarmState.LoadedState.EditingState(
                alarms,
                ringtones,
                it,
                type
            )
        } ?: if (alarms.isEmpty())
            AlarmState.LoadedState.Empty(ringtones)
        else AlarmState.LoadedState.AlarmList(alarms, ringtones)
    }

    fun build(): AlarmState {
        // The order matters: with alarms failed but ringtones still null, the result is Loading
        // rather than Error, because missing results are checked before failures.
        return if (alarms == null || ringtones == null)
            AlarmState.Loading(alarms, ringtones)
        else if (alarms?.isFailure == true || ringtones?.isFailure == true)
            AlarmState.Error
        else buildState(requireNotNull(alarms).getOrThrow(), requireNotNull(ringtones).getOrThrow())
    }

    fun setAlarms(alarms: Result<List<Alarm>>): AlarmStateBuilder {
        this.alarms = alarms
        return this
    }

    fun setRingtones(ringtones: Result<List<Ringtone>>): AlarmStateBuilder {
        this.ringtones = ringtones
        return this
    }

    fun setAlarmBuilder(alarmBuilder: AlarmBuilder): AlarmStateBuilder {
        this.alarmBuilder = alarmBuilder
        return this
    }

    fun setType(type: AlarmState.LoadedState.EditingState.EditType): AlarmStateBuilder {
        this.type = type
        return this
    }

    companion object StateBuilderFactory {
        fun fromState(state: AlarmState): AlarmStateBuilder {
            val builder = AlarmStateBuilder()
            when (state) {
                is AlarmState.Loading -> {
                    // Only results that are present get set, so a Loading state rebuilds to
                    // Loading until both have arrived.
                    state.alarms?.let { builder.setAlarms(it) }
                    state.ringtones?.let { builder.setRingtones(it) }
                }

                is AlarmState.LoadedState -> {
                    // Any loaded form, EditingState included, seeds only the two lists as
                    // successes.
                    builder.setAlarms(Result.success(state.alarms))
                    builder.setRingtones(Result.success(state.ringtones))
                }

                AlarmState.Error -> {
                    // Error is turned back into two failures, so that build returns Error again.
                    builder.setAlarms(Result.failure(Exception("Error")))
                    builder.setRingtones(Result.failure(Exception("Error")))
                }
            }

            return builder
        }
    }
}
