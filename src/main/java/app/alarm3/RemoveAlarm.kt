/*
 * Deletes an alarm, cancels its schedule and reschedules the next one; any throw skips the later
 * steps and returns a failed Result.
 */
package app.alarm3

import app.alarm.ItemRepositoryPort
import app.alarm.AlarmPort

class RemoveAlarm(
  private val alarmRepository: ItemRepositoryPort,
  private val schedulerRepository: AlarmPort,
  private val scheduleNextAlarmUseCase: ScheduleNextAlarm
) {
  suspend fun removeAlarm(id: String): Result<Unit> = runCatching {
    alarmRepository.deleteById(id)
    schedulerRepository.cancel(id)
    scheduleNextAlarmUseCase.scheduleNextAlarm()
  }
}
