/*
 * Dismisses a ringing alarm by stopping the ringtone and cancelling its notification, then
 * snoozing the stored alarm, saving it and returning the snoozed builder.
 */
package app.alarm3

import alarm.AlarmBuilder
import app.alarm.ItemRepositoryPort

class DismissAlarm(
    private val alarmRepository: ItemRepositoryPort,
    private val dismissNotification: CancelNotificationUseCase,
    private val saveAlarm: CreateAlarm,
    private val stopRingtone: StopRingtone
) {
    suspend operator fun invoke(alarmId: String): Result<AlarmBuilder> {
        stopRingtone.invoke()
        dismissNotification(alarmId)
        return dismissAlarm(alarmId)
    }

    private suspend fun dismissAlarm(alarmId: String): Result<AlarmBuilder> {
        return runCatching { alarmRepository.findById(alarmId) }
            .mapCatching { requireNotNull(it).snooze() }
            .onSuccess {
                // The save's own Result is not checked, so the returned Result reflects only the
                // lookup and the snooze.
                saveAlarm.createAlarm(it)
            }
    }
}
