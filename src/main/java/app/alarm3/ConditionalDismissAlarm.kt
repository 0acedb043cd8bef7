/*
 * Dismisses an alarm: it stops the ringtone only when asked, cancels the alarm's notification,
 * then saves the stored alarm with its snooze reset.
 */
package app.alarm3

import app.alarm.ItemRepositoryPort

class ConditionalDismissAlarm(
    private val alarmRepository: ItemRepositoryPort,
    private val dismissNotification: CancelNotificationUseCase,
    private val saveAlarm: CreateAlarm,
    private val stopRingtone: StopRingtone
) {
    suspend operator fun invoke(
        alarmId: String,
        shouldStopRingtone: Boolean
    ) {
        if (shouldStopRingtone) {
            stopRingtone()
        }
        dismissNotification(alarmId)
        // The Result of dismissAlarm is not used, so invoke returns normally whether or not the
        // lookup or save succeeded.
        dismissAlarm(alarmId)
    }

    private suspend fun dismissAlarm(alarmId: String): Result<Unit> {
        return runCatching {
            // If no alarm matches the id, requireNotNull throws IllegalArgumentException, and the
            // early return below hands that back as a failure before any save.
            requireNotNull(alarmRepository.findById(alarmId)).resetSnooze()
        }
            .getOrElse {
                return Result.failure(it)
            }
            .runCatching {
                // getOrThrow turns a failed save Result into an exception, which this runCatching
                // then reports as a failure.
                saveAlarm.createAlarm(this).getOrThrow()
            }
    }
}
