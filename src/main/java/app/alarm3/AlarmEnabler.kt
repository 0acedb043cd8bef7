/*
 * Reloads an alarm by id, applies disableIfNoDays and saves it through CreateAlarm. A missing id
 * or a failed save ends as a failed Result.
 */
package app.alarm3

import app.alarm.ItemRepositoryPort

class AlarmEnabler(
  private val alarmRepository: ItemRepositoryPort,
  private val saveAlarm: CreateAlarm
) {
  /**
   * Turns off an alarm that repeats on no day, once it has rung, and saves it.
   */
  suspend fun saveAlarm(id: String): Result<Unit> = runCatching {
    val builder = requireNotNull(alarmRepository.findById(id)).disableIfNoDays()
    saveAlarm.createAlarm(builder).getOrThrow()
  }
}
