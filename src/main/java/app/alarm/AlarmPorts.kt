/*
 * Interfaces the alarm domain depends on for scheduling, ringing, volume, storage and
 * notifications. Only the storage port suspends, and its observeAll streams every stored alarm as
 * a Flow.
 */
package app.alarm

import alarm.AlarmBuilder
import app.alarm2.Alarm
import app.alarm2.Ringtone
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

// The alarm domain's outgoing ports; the Android side implements them (AlarmPortAdapter over
// AlarmScheduler, VolumeController) and the alarm use cases in app.alarm3 call them.

/** Schedules and cancels the system alarm of an alarm id. */
interface AlarmPort {
    /**
     * Keyed by alarm id, so each schedule is undone by a cancel with the same id.
     */
    fun schedule(id: String, instant: Instant)

    fun cancel(id: String)
}

/** Plays and stops the ringtone of a ringing alarm. */
interface RingtonePlayerRepository {
    fun play(ringtone: String)

    fun stop()
}

/** Gives the stations an alarm can ring. */
interface RingtoneRepository {
    fun getStations(): List<Ringtone>
}

/** Sets the playback volume, as a percentage of the maximum. */
interface VolumePort {
    /**
     * Takes a percent, e.g. 50 for half the maximum; the interface sets no range.
     */
    fun setVolumePercent(volumePercent: Int)
}

/** Stores the alarms. */
interface ItemRepositoryPort {
    suspend fun insert(alarm: Alarm)

    /**
     * Returns a builder rather than an Alarm, or null for an unknown id. The use cases turn that
     * null into a failed Result.
     */
    suspend fun findById(id: String): AlarmBuilder?

    suspend fun deleteById(id: String)

    suspend fun loadAll(): List<AlarmBuilder>

    fun observeAll(): Flow<List<AlarmBuilder>>
}

/** Dismisses the notification of an alarm id. */
interface NotificationPort {
    fun dismiss(id: String)
}
