/*
 * Cancels this app's active notifications whose category is alarm, using the system
 * NotificationManager; notifications in any other category stay posted.
 */
package app.alarm5

import android.app.Notification
import android.app.NotificationManager
import android.content.Context

fun clearAlarmNotifications(context: Context) {
    context.cancelActiveAlarms()
}

private fun Context.cancelActiveAlarms() {
    val notificationManager = getNotificationManager()
    notificationManager.activeNotifications
        .filter { it.notification.category == Notification.CATEGORY_ALARM }
        .forEach { notificationManager.cancel(it.id) }
}

internal fun Context.getNotificationManager(): NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
