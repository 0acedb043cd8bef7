/*
 * Bridges the system alarm to the app: when the scheduled ring broadcast arrives, its alarm bundle
 * is passed with the current time to AlarmEventManager, and intents without the bundle are
 * ignored.
 */
package fr.talviren.alarm.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import fr.talviren.alarm.service.AlarmEventManager

/**
 * Receives the ring intent scheduled with the system AlarmManager and hands it to the event manager.
 */
class AlarmRingReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val data = intent.getBundleExtra(AlarmIntentBuilder.EXTRA_DATA) ?: return
        AlarmEventManager(context).onAlarmRang(System.currentTimeMillis(), data)
    }
}
