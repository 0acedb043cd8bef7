/*
 * Callback that receives a single AlarmEvent through accept and returns nothing.
 */
package app.alarm.ui;

public interface SelectionCallback {
   void accept(AlarmEvent event);
}
