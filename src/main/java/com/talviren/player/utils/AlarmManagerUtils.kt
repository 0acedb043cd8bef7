/*
 * Schedules and cancels a one-shot exact alarm that broadcasts to OnPlayerStartBroadcastReceiver.
 * setPlayerAlarm returns the PendingIntent it scheduled, or null when exact alarms are not
 * permitted, and that PendingIntent is what cancelPlayerAlarm takes to cancel it.
 */
package com.talviren.player.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.talviren.player.OnPlayerStartBroadcastReceiver
import com.talviren.player.playback.getWithImmutableFlag

object AlarmManagerUtils {

    private const val ON_PLAYER_START_PENDING_INTENT_REQUEST_CODE = 164

    private fun canExactAlarmsBeScheduled(alarmManager: AlarmManager): Boolean {
        // From API 31 (S) the app can be denied exact alarms, so the permission is queried there,
        // and earlier versions are treated as always allowed.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alarmManager.canScheduleExactAlarms()
        } else {
            true
        }
    }

    /**
     * The fixed receiver class, action and request code make every call resolve to the same
     * PendingIntent, which FLAG_UPDATE_CURRENT refreshes rather than duplicating.
     */
    private fun Context.getAlarmPendingIntent(): PendingIntent {
        return Intent(this, OnPlayerStartBroadcastReceiver::class.java).apply {
            action = "com.talviren.player.ON_PLAYER_START_ALARM_ACTION"
        }.let { intent ->
            PendingIntent.getBroadcast(
                this,
                ON_PLAYER_START_PENDING_INTENT_REQUEST_CODE,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT.getWithImmutableFlag()
            )
        }
    }

    fun cancelPlayerAlarm(alarmManager: AlarmManager, pendingIntent: PendingIntent) {
        alarmManager.cancel(pendingIntent)
    }

    fun setPlayerAlarm(alarmManager: AlarmManager, context: Context): PendingIntent? {
        return if (canExactAlarmsBeScheduled(alarmManager)) {
            // The trigger time is the current wall-clock time, so the alarm fires as soon as the
            // system delivers it, even during idle mode.
            context.getAlarmPendingIntent().also { alarmPendingIntent ->
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis(),
                    alarmPendingIntent
                )
            }
        } else {
            null
        }
    }
}
