/*
 * Turns a stored alarm into a computed Alarm by passing the repository's builder through
 * BuildAlarmUseCase. mapCatching keeps a failure from either step inside the Result.
 */
package app.alarm3

import app.alarm.ItemRepositoryPort
import app.alarm2.Alarm

class AddAlarmUseCase(
  private val alarmRepository: ItemRepositoryPort,
  private val buildAlarmUseCase: BuildAlarmUseCase
) {
  /**
   * Loads the stored alarm of this id; a missing one gives a failed Result.
   */
  suspend fun addAlarm(id: String): Result<Alarm> =
    runCatching { requireNotNull(alarmRepository.findById(id)) }
      .mapCatching { buildAlarmUseCase.build(it).getOrThrow() }
}
