/*
 * Asks for the next enabled alarm and schedules it by id at its next occurrence. When none is
 * found, nothing is scheduled and success is still returned.
 */
package app.alarm3

import app.alarm.AlarmPort

class ScheduleNextAlarm(
    private val getNextOccurringAlarmUseCase: FindEnabledAlarm,
    private val alarmSchedulerRepository: AlarmPort,
) {
    suspend fun scheduleNextAlarm(): Result<Unit> {
        // An exception from either the lookup or the scheduling becomes a failure Result.
        return kotlin.runCatching {
            val nextAlarm = getNextOccurringAlarmUseCase.findEnabledAlarm()
            if (nextAlarm != null) {
                val alarmId = nextAlarm.id
                alarmSchedulerRepository.schedule(alarmId, nextAlarm.nextOccurrence)
            }
        }
    }
}
