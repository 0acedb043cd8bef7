/*
 * Contract to schedule an alarm by id at an Instant and to cancel it by that same id.
 */
package app.alarm;

import kotlinx.datetime.Instant;

public interface AlarmScheduler {
  void scheduleAlarm(String alarmId, Instant time);
  void cancelAlarm(String alarmId);
}
