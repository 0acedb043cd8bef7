/*
 * Holds the action and extra names the alarm library shares, and builds its intents: an explicit
 * one to AlarmRingReceiver, and implicit callback broadcasts limited to the app's package. Most of
 * them carry the alarm bundle under EXTRA_DATA.
 */
package fr.talviren.alarm.broadcast

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Builds the intents the alarm library sends: the ring intent the system alarm fires, and the
 * callback broadcasts, which stay inside the app's package.
 */
object AlarmIntentBuilder {
    const val ACTION_RING = "fr.talviren.alarm.ALARM_RING_ACTION"
    const val ACTION_ON_DATA_UPDATE = "fr.talviren.alarm.ALARM_CALLBACK_ON_DATA_UPDATE_ACTION"
    const val ACTION_ON_RANG = "fr.talviren.alarm.ALARM_CALLBACK_ON_RANG_ACTION"
    const val ACTION_ON_STOP = "fr.talviren.alarm.ALARM_CALLBACK_ON_STOP_ACTION"
    const val ACTION_ON_TRACK_EVENT = "fr.talviren.alarm.ALARM_CALLBACK_ON_TRACK_EVENT_ACTION"
    const val EXTRA_DATA = "fr.talviren.alarm.ALARM_EXTRA_DATA_KEY"

    /**
     * The intent is explicit by component, so only AlarmRingReceiver gets it, with the bundle
     * attached.
     */
    fun buildRingAction(context: Context, data: Bundle): Intent =
        Intent(context, AlarmRingReceiver::class.java).setAction(ACTION_RING).putExtra(EXTRA_DATA, data)

    /**
     * This is the only callback sent without the data bundle.
     */
    fun buildCallbackOnDataUpdateAction(context: Context): Intent =
        Intent(ACTION_ON_DATA_UPDATE).setPackage(context.packageName)

    fun buildCallbackOnRangAction(context: Context, data: Bundle): Intent = callback(context, ACTION_ON_RANG, data)

    fun buildCallbackOnStopAction(context: Context, data: Bundle): Intent = callback(context, ACTION_ON_STOP, data)

    fun buildCallbackOnTrackEventAction(context: Context, data: Bundle): Intent =
        callback(context, ACTION_ON_TRACK_EVENT, data)

    /**
     * setPackage keeps these implicit broadcasts to receivers inside this app.
     */
    private fun callback(context: Context, action: String, data: Bundle) =
        Intent(action).setPackage(context.packageName).putExtra(EXTRA_DATA, data)
}
