/*
 * Keeps the last sending attempt as epoch milliseconds under one settings key. Reading gives null
 * when nothing is stored, and assigning null throws NullPointerException.
 */
package app.telemetry

import app.player.api.ProgressHolder
import settings.AppEnvironment
import kotlinx.datetime.Instant

internal class LastSendingAttemptStore(private val settings: AppEnvironment) : ProgressHolder {
    override var progress: Instant?
        get() = settings.getNumber("LastSendingAttemptTimestamp")?.let {
            Instant.fromEpochMilliseconds(it.toLong())
        }
        set(timestamp) = settings.putLong("LastSendingAttemptTimestamp", timestamp!!.toEpochMilliseconds())
}
