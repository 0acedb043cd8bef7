/*
 * An invokable object that forwards an alarm id to the notification port.
 */
package app.alarm3

import app.alarm.NotificationPort

class CancelNotificationUseCase(private val notificationPort: NotificationPort) {
  operator fun invoke(alarmId: String) = notificationPort.dismiss(alarmId)
}
