/*
 * Reads the next alarm and all alarms from the manager on a background thread, then passes both to
 * each listener on the main thread.
 */
package fr.talviren.alarm.broadcast

import android.os.AsyncTask
import fr.talviren.alarm.RfAlarmManager
import fr.talviren.alarm.model.Alarm
import fr.talviren.alarm.model.NextAlarm

/**
 * A full implementation of a background processing with [AsyncTask]
 */
internal class OnDataUpdateAsyncTask(
    private val rfAlarmManager: RfAlarmManager,
    private val listeners: List<(nextAlarm: NextAlarm?, allAlarms: Array<Alarm>) -> Unit>
) : AsyncTask<Void, Void, Pair<NextAlarm?, Array<Alarm>>>() {

  override fun doInBackground(vararg unused: Void): Pair<NextAlarm?, Array<Alarm>> {

    val nextAlarm = rfAlarmManager.nextAlarm
    val allAlarms = rfAlarmManager.all
    return Pair(nextAlarm, allAlarms)
  }

  override fun onPostExecute(updateData: Pair<NextAlarm?, Array<Alarm>>) {
    // Each listener gets the same snapshot, in list order; an empty list notifies no one.
    listeners.forEach { it(updateData.first, updateData.second) }
  }
}
