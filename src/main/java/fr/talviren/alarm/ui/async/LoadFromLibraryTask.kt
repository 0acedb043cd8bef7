package fr.talviren.alarm.ui.async

import android.os.AsyncTask

import fr.talviren.alarm.RfAlarmManager
import fr.talviren.alarm.model.Alarm
import fr.talviren.alarm.model.NextAlarm

import kotlin.Pair

/**
 * Loads the local saved alarms and the next device's alarm in the background.
 *
 * @param alarmManager the alarm manager to use
 * @param callback the callback to receive the results
 */
class LoadFromLibraryTask (private val alarmManager: RfAlarmManager,
                           private val callback: (NextAlarm?, Array<Alarm>) -> Unit)
    : AsyncTask<Void, Void, Pair<Array<Alarm>, NextAlarm?>>() {

    override fun doInBackground(vararg params: Void): Pair<Array<Alarm>, NextAlarm?> {
        // Both reads run on the worker thread, so getAll() and nextAlarm never block the UI;
        // nextAlarm may be null.
        return Pair(alarmManager.all, alarmManager.nextAlarm)
    }

    override fun onPostExecute(result: Pair<Array<Alarm>, NextAlarm?>) {
        // Runs on the main thread; the callback takes the next alarm first and the saved alarms
        // second, the reverse of the pair order.
        callback(result.second, result.first)
    }
}
