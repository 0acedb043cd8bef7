package app.alarm

import kotlinx.datetime.Instant

// The alarm domain's outgoing ports; the Android side implements them (AlarmPortAdapter over
// AlarmScheduler, VolumeController) and the alarm use cases in app.alarm3 call them.

/** Schedules and cancels the system alarm of an alarm id. */
interface AlarmPort {
    fun schedule(id: String, instant: Instant)

    fun cancel(id: String)
}

/** Plays and stops the ringtone of a ringing alarm. */
interface RingtonePlayerRepository {
    fun play(ringtone: String)

    fun stop()
}

/** Gives the ringtone chosen for alarms, or null when none is chosen. */
interface RingtoneRepository {
    fun loadRingtone(): String?
}

/** Sets the playback volume, as a percentage of the maximum. */
interface VolumePort {
    fun setVolumePercent(volumePercent: Int)
}
