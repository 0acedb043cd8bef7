/*
 * Returns the first enabled alarm in sorted order, or null when none is enabled or loading fails.
 */
package app.alarm3

import app.alarm2.Alarm

class FindEnabledAlarm(private val getAllAlarmsUseCase: GetSortedAlarmsUseCase) {
  suspend fun findEnabledAlarm(): Alarm? =
    getAllAlarmsUseCase.getSortedAlarms()
      .mapCatching { alarms -> alarms.firstOrNull { it.enabled } }
      .getOrNull()
}
