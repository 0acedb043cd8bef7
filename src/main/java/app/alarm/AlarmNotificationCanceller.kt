/*
 * Removes a posted alarm notification, using the id string's hashCode as the integer notification
 * id, so it only matches a notification posted under an equal id string.
 */
package app.alarm

import android.app.NotificationManager
import android.content.Context
import app.alarm5.getNotificationManager

/**
 * Supprime la notification système associée à un identifiant.
 */
internal class AlarmNotificationCanceller(context: Context) : AlarmIdListener {
    private val notificationManager: NotificationManager = context.getNotificationManager()

    override fun onAlarmId(notificationId: String) {
        notificationManager.cancel(
            /* id = */ notificationId.hashCode(),
        )
    }
}
