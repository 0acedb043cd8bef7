/*
 * Checked exception raised when a tracker is not ready, always with the same fixed message.
 */
package com.talviren.analytics.atinternet.exception;

public final class TrackerNotReadyException extends Exception {
   public TrackerNotReadyException() {
      super("Tracker is not ready.");
   }
}
