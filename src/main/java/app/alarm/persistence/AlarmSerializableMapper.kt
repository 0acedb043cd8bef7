package app.alarm.persistence

import alarm.AlarmBuilder
import app.alarm2.Alarm
import app.alarm2.AlarmFactory

/** Maps alarms to persistence DTOs, and persisted alarms back to alarm builders. */
class AlarmSerializableMapper(
    private val modelsFactory: AlarmFactory,
) {

  /**
   * Rebuilds a builder from a persisted alarm; the id is carried over, so the restored alarm keeps
   * its identity.
   */
  fun toAlarmBuilder(serializable: SerializableAlarm): AlarmBuilder {
    return modelsFactory
        .buildWithId(serializable.id)
        .addDays(serializable.days)
        .setHour(serializable.hour)
        .setEnabled(serializable.enabled)
        .setRingtoneId(serializable.ringtoneId)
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
