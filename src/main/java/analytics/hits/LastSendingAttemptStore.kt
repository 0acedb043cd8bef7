/*
 * Records the current clock time as the last sending attempt in a ProgressHolder, and ignores any
 * failure of that write.
 */
package analytics.hits

import app.player.api.ProgressHolder
import kotlinx.datetime.Clock

class LastSendingAttemptStore(
  private val lastSendingAttemptTimestampRepository: ProgressHolder,
  private val clock: Clock,
) {
  fun storeLastSendingAttemptTimestamp() {
    // Errors while storing are swallowed.
    runCatching {
      lastSendingAttemptTimestampRepository.setProgress(clock.now())
    }
  }
}
