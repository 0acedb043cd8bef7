/*
 * Adds Context shortcuts that fetch the alarm and notification system services, cast to their
 * types.
 */
package app.alarm

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context

val Context.alarmManager: AlarmManager
    inline get() = getSystemService(Context.ALARM_SERVICE) as AlarmManager

val Context.notificationManager: NotificationManager
    inline get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
