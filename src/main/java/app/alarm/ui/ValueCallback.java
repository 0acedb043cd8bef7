package app.alarm.ui;

public interface ValueCallback {
   /**
    * Receives a value of unspecified type.
    */
   void accept(Object value);
}
