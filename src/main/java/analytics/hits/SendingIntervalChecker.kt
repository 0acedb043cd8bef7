/*
 * Decides whether more than 30 minutes have passed since the last recorded sending attempt.
 */
package analytics.hits

import app.player.api.ProgressHolder
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlin.time.Duration.Companion.minutes

class SendingIntervalChecker(
  private val clock: Clock,
  private val getLastSendingAttemptTimestampRepository: ProgressHolder,
) {

  /**
   * Returns false if reading the timestamp or subtracting throws. A missing timestamp counts as
   * the epoch, so it reads as long ago.
   */
  fun invoke() = runCatching {
    clock.now().minus(lastSendingAttemptTimestamp) > 30.minutes // TimeConstants' default duration
  }.getOrDefault(false)

  private val lastSendingAttemptTimestamp
    get() = getLastSendingAttemptTimestampRepository.getProgress() ?: Instant.fromEpochSeconds(0)
}
