/*
 * Loads every stored alarm, then has AlarmListBuilder build the sorted list; a failure in either
 * step ends in the Result.
 */
package app.alarm3

import app.alarm.ItemRepositoryPort
import app.alarm2.Alarm

class GetSortedAlarmsUseCase(
  private val alarmRepository: ItemRepositoryPort,
  private val sortAlarmsUseCase: AlarmListBuilder
) {
  suspend fun getSortedAlarms(): Result<List<Alarm>> =
    runCatching { alarmRepository.loadAll() }
      .mapCatching { sortAlarmsUseCase.buildAlarms(it).getOrThrow() }
}
