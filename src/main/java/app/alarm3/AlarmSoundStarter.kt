/*
 * Starts an alarm's sound: it loads the alarm by id, plays its ringtone at its volume percent,
 * then calls saveAlarm for that id.
 */
package app.alarm3

import app.alarm.RingtonePlayerRepository
import app.alarm.VolumePort

class AlarmSoundStarter(
  private val getAlarm: AddAlarmUseCase,
  private val ringtonePlayerRepository: RingtonePlayerRepository,
  private val soundVolumeRepository: VolumePort,
  private val disableOneShotAlarm: AlarmEnabler
) {

  suspend fun startAlarmSound(id: String) {
    val essence = getAlarm.addAlarm(id)
    // Fall back to a default ringtone and volume when the alarm can't be loaded
    val ringtone = if (essence.isSuccess) essence.getOrThrow().ringtone.id else "1"
    val volume = if (essence.isSuccess) essence.getOrThrow().volumePercent else 50
    // Errors from playback or from setting the volume are swallowed so that saveAlarm below still
    // runs.
    runCatching {
      ringtonePlayerRepository.play(ringtone)
      soundVolumeRepository.setVolumePercent(volume)
    }
    disableOneShotAlarm.saveAlarm(id)

  }

}
