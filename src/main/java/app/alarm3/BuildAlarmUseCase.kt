/*
 * Wraps the builder chain in runCatching, so exceptions from computeTime or build come back as a
 * failed Result.
 */
package app.alarm3

import alarm.AlarmBuilder
import app.alarm2.Alarm

class BuildAlarmUseCase(private val alarmTimeCalculator: AlarmTimeCalculator) {
  /**
   * Computes the next occurrence, then builds; a builder without ringtone gives a failed Result.
   */
  fun build(builder: AlarmBuilder): Result<Alarm> =
    runCatching { builder.computeTime(alarmTimeCalculator::nextFireTime).build() }
}
