/*
 * Callback interface that is handed an alarm identifier string through onAlarmId.
 */
package app.alarm;

public interface AlarmIdListener {
  void onAlarmId(String id);
}
