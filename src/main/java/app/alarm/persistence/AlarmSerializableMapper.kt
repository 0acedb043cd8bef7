package app.alarm.persistence

import alarm.AlarmBuilder
import app.alarm2.Alarm
import app.alarm2.AlarmFactory
import app.alarm.RingtoneRepository

/** Maps alarms to persistence DTOs, and persisted alarms back to alarm builders. */
class AlarmSerializableMapper(
    private val modelsFactory: AlarmFactory,
    private val ringtones: RingtoneRepository,
) {

  /**
   * Rebuilds a builder from a persisted alarm; the id is carried over, so the restored alarm keeps
   * its identity, and the stored ringtone id is the station it rings.
   */
  fun toAlarmBuilder(serializable: SerializableAlarm): AlarmBuilder {
    return modelsFactory
        .buildWithId(serializable.id)
        .addDays(serializable.days)
        .setHour(serializable.hour)
        .setEnabled(serializable.enabled)
        .setRingtoneId(serializable.ringtoneId)
        .apply { ringtones.getStations().find { it.id == serializable.ringtoneId }?.let(::setRingtone) }
        .setVolume(serializable.volumePercent)
        .setSnooze(serializable.lastSnoozeInstant, serializable.snoozeCount)
  }

  /**
   * Flattens an alarm into its persisted form; recurrence becomes a day set through toDaySet.
   */
  fun toSerializableAlarm(alarm: Alarm): SerializableAlarm =
      SerializableAlarm(
          id = alarm.id,
          days = toDaySet(alarm.shooter),
          hour = alarm.hour,
          enabled = alarm.enabled,
          ringtoneId = alarm.ringtone.id,
          volumePercent = alarm.volumePercent,
          snoozeCount = alarm.snooze.count,
          lastSnoozeInstant = alarm.snooze.lastSnoozeInstant,
      )
}
