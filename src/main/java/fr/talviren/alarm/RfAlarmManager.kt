package fr.talviren.alarm

import android.content.Context
import fr.talviren.alarm.domain.AlarmDomain
import fr.talviren.alarm.model.Alarm
import fr.talviren.alarm.model.NextAlarm

/**
 * Entry point for reading and changing the alarm set; instances come only from newInstance below.
 */
interface RfAlarmManager {
  /**
   * Null when no alarm is scheduled.
   */
  val nextAlarm: NextAlarm?

  val all: Array<Alarm>


  /**
   * One call covers both insert and update, so callers need not check whether the alarm already
   * exists.
   */
  fun createOrUpdate(alarm: Alarm)

  /**
   * The stored alarm with this id, or null.
   */
  fun getAlarmById(id: Long): Alarm?

  /**
   * Delete one alarm identified by [alarmId]
   * @param alarmId the id of the alarm to remove
   * @see [RfAlarmManager.clearAll]
   */
  fun delete(alarmId: Long)

  /**
   * Delete all alarms
   *
   * @see [RfAlarmManager.delete]
   */
  fun clearAll()

  /**
   * Add a listener who will be notified for every data update
   *
   * @see [RfAlarmManager.removeOnUpdateListener]
   * @param listener the listener lambda
   */
  fun addOnUpdateListener(listener: (nextAlarm: NextAlarm?, allAlarms: Array<Alarm>) -> Unit)

  /**
   * Remove a listener
   * @param listener the listener
   * @see [RfAlarmManager.addOnUpdateListener]
   */
  fun removeOnUpdateListener(listener: (nextAlarm: NextAlarm?, allAlarms: Array<Alarm>) -> Unit)

  companion object {
    /**
     * The method that you should invoke to build a new instance
     *
     * @param context the application context
     * @return a new [RfAlarmManager] instance
     */
    fun newInstance(context: Context): RfAlarmManager {
      // Each call builds a fresh implementation and domain from the given context.
      return RfAlarmManagerImpl(context, AlarmDomain.newInstance(context))
    }
  }
}
