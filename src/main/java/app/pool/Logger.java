/*
 * Static logging entry points whose bodies do nothing, so a call costs only evaluating its
 * arguments.
 */
package app.pool;

/**
 * No-op logging hooks.
 */
public abstract class Logger {

  public static void logInfo(String tag) {
    // Nothing.
  }

  /**
   * Always returns -1.
   */
  public static int getLogLevel(String tag) {
    return -1;
  }

  public static void logMessage(String tag, Object first, Object second) {}

  public static void logDetail(String tag, Object first, Object second, Object third) {}

  public static void logReset() {}

  public static void logCount(String group, int count) {}


}
