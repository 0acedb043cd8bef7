/*
 * Reacts to alarm events by showing the alarm screen, broadcasting callback intents, updating the
 * alarm domain and reporting track events. Each handler receives the alarm's data as a Bundle. The
 * ring and snooze handlers also decode it into an Alarm for the domain on a background thread, so
 * that work may finish after the handler returns. Every handler ends by passing the Bundle to the
 * tracker.
 */
package fr.talviren.alarm.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle

import fr.talviren.alarm.activity.AlarmActivity
import fr.talviren.alarm.broadcast.AlarmIntentBuilder
import fr.talviren.alarm.domain.AlarmDomain
import fr.talviren.alarm.model.Alarm

class AlarmEventManager(
    val context: Context,
    private val alarmDomain: AlarmDomain = AlarmDomain.newInstance(context),
    private val alarmEventTracker: AlarmEventTracker = AlarmEventTracker(context)
) {

    internal fun onAlarmRang(atTimeMillis: Long, data: Bundle) {
        launchActivity(atTimeMillis, data)

        context.sendBroadcast(AlarmIntentBuilder.buildCallbackOnRangAction(context, data))

        // AsyncTask.execute queues the mapping and the domain update on a background executor, so
        // they run off the caller's thread with no ordering against the tracker broadcast below.
        AsyncTask.execute {
            alarmDomain.onAlarmRang(Alarm.Mapper().fromBundle(data))
        }

        alarmEventTracker.onAlarmRang(atTimeMillis, data)
    }

    internal fun onAlarmRangCustomOk(data: Bundle) {
        alarmEventTracker.onAlarmRangCustomOk(data)
    }

    internal fun onAlarmStopped(data: Bundle) {
        context.sendBroadcast(AlarmIntentBuilder.buildCallbackOnStopAction(context, data))

        alarmEventTracker.onAlarmStopped(data)
    }

    internal fun onAlarmSnoozed(data: Bundle) {
        context.sendBroadcast(AlarmIntentBuilder.buildCallbackOnStopAction(context, data))

        AsyncTask.execute {
            alarmDomain.onAlarmSnooze(Alarm.Mapper().fromBundle(data))
        }

        alarmEventTracker.onAlarmSnoozed(data)
    }

    internal fun onAlarmContinued(data: Bundle) {
        alarmEventTracker.onAlarmContinued(data)
    }

    /**
     * NEW_TASK is required when the context is not an Activity. SINGLE_TOP hands a repeat ring to
     * an AlarmActivity already on top instead of stacking another.
     */
    private fun launchActivity(atTimeMillis: Long, data: Bundle) {
        context.startActivity(Intent(Intent.ACTION_MAIN).apply {
            setComponent(ComponentName(context, AlarmActivity::class.java))
            flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            putExtra("fr.talviren.alarm.ALARM_EXTRA_AT_TIME_KEY", atTimeMillis)
            putExtra("fr.talviren.alarm.ALARM_EXTRA_DATA_KEY", data)
        })
    }

}
