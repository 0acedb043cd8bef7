package app.alarm3

import app.alarm.ItemRepositoryPort
import app.alarm.AlarmPort
import alarm.AlarmBuilder

class CreateAlarm(
  private val alarmRepository: ItemRepositoryPort,
  private val buildAlarmUseCase: BuildAlarmUseCase,
  private val alarmSchedulerRepository: AlarmPort,
  private val scheduleNextAlarmUseCase: ScheduleNextAlarm
) {
  suspend fun createAlarm(builder: AlarmBuilder, cancelExisting: Boolean = false): Result<Unit> =
    runCatching {
      // A build failure makes the outer Result fail, as does a throw while inserting or
      // scheduling.
      buildAlarmUseCase.build(builder).onSuccess { alarm ->
        alarmRepository.insert(alarm)
        // Cancel precedes rescheduling so a stale registration for this id is cleared first.
        if (cancelExisting) alarmSchedulerRepository.cancel(alarm.id)
        scheduleNextAlarmUseCase.scheduleNextAlarm()
      }.getOrThrow()
    }

}
