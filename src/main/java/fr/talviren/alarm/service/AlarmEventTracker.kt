/*
 * Turns each alarm event into an AlarmTrackEvent with a fixed key. It converts that event to a
 * Bundle with a shared mapper and broadcasts it through AlarmIntentBuilder's track-event callback.
 */
package fr.talviren.alarm.service

import android.content.Context
import android.os.Bundle

import fr.talviren.alarm.broadcast.AlarmIntentBuilder
import fr.talviren.alarm.model.AlarmTrackEvent

class AlarmEventTracker(val context: Context) {

    /**
     * Created once per tracker and reused for every event.
     */
    private val trackEventMapper = AlarmTrackEvent.Mapper()

    internal fun onAlarmRang(atTimeMillis: Long, data: Bundle) {
        AlarmTrackEvent("ALARM_TRACK_KEY_ON_RANG").run {
            sendBroadcast(this)
        }
    }

    internal fun onAlarmRangCustomOk(data: Bundle) {
        AlarmTrackEvent("ALARM_TRACK_KEY_ON_CUSTOM_RANG").run {
            sendBroadcast(this)
        }
    }

    internal fun onAlarmStopped(data: Bundle) {
        AlarmTrackEvent("ALARM_TRACK_KEY_ON_USER_STOP").run {
            sendBroadcast(this)
        }
    }

    internal fun onAlarmSnoozed(data: Bundle) {
        AlarmTrackEvent("ALARM_TRACK_KEY_ON_USER_SNOOZE").run {
            sendBroadcast(this)
        }
    }

    internal fun onAlarmContinued(data: Bundle) {
        AlarmTrackEvent("ALARM_TRACK_KEY_ON_USER_CONTINUE").run {
            sendBroadcast(this)
        }
    }

    /**
     * All five handlers end up here, so only AlarmTrackEvent.Mapper.toBundle decides how a track
     * event is laid out as a Bundle.
     */
    private fun sendBroadcast(trackEvent: AlarmTrackEvent) {
        context.sendBroadcast(
            AlarmIntentBuilder.buildCallbackOnTrackEventAction(
                context,
                trackEventMapper.toBundle(trackEvent)
            )
        )
    }
}
