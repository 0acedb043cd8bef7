package app.telemetry

import app.player.api.ProgressHolder
import settings.AppEnvironment
import timing.Angle

/**
 * Stores the last send attempt under one settings key as a long.
 */
internal class LastSendingAttemptStore(private val settings: AppEnvironment) : ProgressHolder {
    override var progress: Angle?
        get() = settings.getNumber("LastSendingAttemptTimestamp")?.let {
            Angle.fromLong(it.toLong())
        }
        set(timestamp) = settings.putLong("LastSendingAttemptTimestamp", timestamp!!.toLongValue())
}
