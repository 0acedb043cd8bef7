/*
 * Forwards alarm reads and writes to AlarmDomain and manages callbacks that receive the next alarm
 * and the full alarm list. The data-update broadcast receiver is registered only while at least
 * one listener exists: it is added with the first listener and removed with the last. Each
 * broadcast hands a copy of the listener list to OnDataUpdateAsyncTask. Each newly added listener
 * also gets its own one-off task, so it receives data at once.
 */
package fr.talviren.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import fr.talviren.alarm.broadcast.OnDataUpdateAsyncTask
import fr.talviren.alarm.domain.AlarmDomain
import fr.talviren.alarm.model.Alarm
import fr.talviren.alarm.model.NextAlarm

internal class RfAlarmManagerImpl(
    private val context: Context,
    private val alarmDomain: AlarmDomain
) : RfAlarmManager {
    /**
     * Guarded by synchronizing on itself; its size decides when the receiver is registered or
     * unregistered.
     */
    private val listeners = ArrayList<(NextAlarm?, Array<Alarm>) -> Unit>()
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Copied under the lock so the task can walk the list while other threads add or
            // remove listeners; with no listeners no task is started.
            val snapshot = synchronized(listeners) {
                if (listeners.isEmpty()) return
                ArrayList(listeners)
            }
            OnDataUpdateAsyncTask(this@RfAlarmManagerImpl, snapshot).execute()
        }
    }

    override val nextAlarm: NextAlarm?
        get() = alarmDomain.getNextAlarm()

    override fun delete(alarmId: Long) {
        alarmDomain.delete(alarmId)
    }

    override fun clearAll() {
        alarmDomain.clearAll()
    }

    override fun createOrUpdate(alarm: Alarm) {
        alarmDomain.createOrUpdate(alarm)
    }

    override fun removeOnUpdateListener(listener: (NextAlarm?, Array<Alarm>) -> Unit) {
        synchronized(listeners) {
            // Removing a listener that was never added does nothing and leaves the receiver
            // registered.
            if (listeners.contains(listener)) {
                listeners.remove(listener)
                if (listeners.size == 0) {
                    context.unregisterReceiver(receiver)
                }
            }
        }
    }

    override fun addOnUpdateListener(listener: (NextAlarm?, Array<Alarm>) -> Unit) {
        synchronized(listeners) {
            // A listener that is already present is ignored, so it never gets two callbacks for
            // one update.
            if (!listeners.contains(listener)) {
                listeners.add(listener)
                if (listeners.size == 1) {
                    // The overload with flags exists from API 33; RECEIVER_NOT_EXPORTED keeps
                    // broadcasts from other apps out of this receiver.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        context.registerReceiver(
                            receiver,
                            IntentFilter("fr.talviren.alarm.ALARM_CALLBACK_ON_DATA_UPDATE_ACTION"),
                            Context.RECEIVER_NOT_EXPORTED
                        )
                    } else {
                        context.registerReceiver(
                            receiver,
                            IntentFilter("fr.talviren.alarm.ALARM_CALLBACK_ON_DATA_UPDATE_ACTION")
                        )
                    }
                }
                // A one-element list sends the current data to the new listener only, not to those
                // already registered.
                OnDataUpdateAsyncTask(this, ArrayList<(NextAlarm?, Array<Alarm>) -> Unit>().apply {
                    add { data: NextAlarm?, alarms: Array<Alarm> -> listener(data, alarms) }
                }).execute()
            }
        }
    }

    override fun getAlarmById(id: Long): Alarm? {
        // Linear search over the array from all, which queries the domain on each call; returns
        // the first alarm with that id or null.
        for (alarm in all) {
            if (alarm.alarmId == id) {
                return alarm
            }
        }
        return null
    }

    override val all: Array<Alarm>
        get() = alarmDomain.getAll()
}
