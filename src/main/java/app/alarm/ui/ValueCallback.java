package app.alarm.ui;

public interface ValueCallback<T> {
   /**
    * Receives a value of the callback's type.
    */
   void accept(T value);
}
