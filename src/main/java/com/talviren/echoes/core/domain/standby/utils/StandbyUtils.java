/*
 * Schedules and cancels a wake-up alarm that broadcasts ACTION_STANDBY_STOP at a given wall-clock
 * time in milliseconds. Both methods build the same broadcast PendingIntent (same action, request
 * code 0), which is what lets cancelStandby match and remove the alarm that startStandby set.
 */
package com.talviren.echoes.core.domain.standby.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class StandbyUtils {

    public static final String ACTION_STANDBY_STOP = "com.talviren.echoes.core.domain.standby.utils.StandbyUtils.ACTION_STANDBY_STOP";

    public static void startStandby(Context context, long timestampMs) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent alarmIntent = new Intent(ACTION_STANDBY_STOP);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);

        // From API 23 the allow-while-idle variant is used so the alarm can still fire during
        // Doze; older versions only have setExact. An RTC_WAKEUP time that is already in the past
        // fires right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timestampMs, pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, timestampMs, pendingIntent);
        }
    }

    public static void cancelStandby(Context context) {
        Intent alarmIntent = new Intent(ACTION_STANDBY_STOP);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

}
