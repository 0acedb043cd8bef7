/*
 * Holds a mutable progress value typed as a kotlinx Instant.
 */
package app.player.api;

import kotlinx.datetime.Instant;

public interface ProgressHolder {
  Instant getProgress();
  void setProgress(Instant progress);
}
