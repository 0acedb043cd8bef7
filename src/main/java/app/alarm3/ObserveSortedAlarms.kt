/*
 * Re-emits each list from the repository's observeAll flow after passing it through buildAlarms,
 * whose Result reaches collectors unchanged.
 */
package app.alarm3

import app.alarm.ItemRepositoryPort
import app.alarm2.Alarm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ObserveSortedAlarms(
  private val alarmRepository: ItemRepositoryPort,
  private val sortAlarmsUseCase: AlarmListBuilder
) {
  fun observeSortedAlarms(): Flow<Result<List<Alarm>>> =
    alarmRepository.observeAll()
      .map { alarms -> sortAlarmsUseCase.buildAlarms(alarms) }
}
