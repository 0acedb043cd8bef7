package app.alarm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import app.alarm5.getNotificationManager

/**
 * Configure le canal de publication des notifications liées à l'alarme.
 */
internal fun createAlarmChannel(context: Context) {
    // The id must match the one passed to createBuilder; high importance lets the alarm
    // notification pop up.
    val channel: NotificationChannel = NotificationChannel(
        /* id = */ "rf_alarm",
        /* name = */ "Réveil",
        /* importance = */ NotificationManager.IMPORTANCE_HIGH,
    )
    context.getNotificationManager().createNotificationChannel(channel)
}
