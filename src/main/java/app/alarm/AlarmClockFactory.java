/*
 * Converts a kotlinx Instant into an AlarmManager.AlarmClockInfo that fires at the same epoch
 * millisecond, passing null so no show intent is attached.
 */
package app.alarm;

import android.app.AlarmManager;

import kotlinx.datetime.Instant;

/** Factory for AlarmManager.AlarmClockInfo. */
public abstract class AlarmClockFactory {

  public static AlarmManager.AlarmClockInfo toAlarmClockInfo(Instant time) {
    return buildAlarmClockInfo(time);
  }

  private static AlarmManager.AlarmClockInfo buildAlarmClockInfo(Instant time) {
    return new AlarmManager.AlarmClockInfo(time.toEpochMilliseconds(), null);
  }
}
