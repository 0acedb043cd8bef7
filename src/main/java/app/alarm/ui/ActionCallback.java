/*
 * Callback that takes no arguments and returns nothing, run through invoke().
 */
package app.alarm.ui;

public interface ActionCallback {
   void invoke();
}
