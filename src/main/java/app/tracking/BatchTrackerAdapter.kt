package app.tracking

import app.analytics2.ActionPayload
import app.analytics2.AnalyticsTracker

/**
 * [AnalyticsTracker] that forwards to Batch through [AuthService].
 *
 * A payload is forwarded only when its `batch` hit is present.
 */
internal class BatchTrackerAdapter(
    private val batch: AuthService,
) : AnalyticsTracker {

    override suspend fun track(payload: ActionPayload, properties: Map<String, Boolean>) {
        // Payloads without a batch hit are dropped silently; properties are never passed on.
        payload.batch?.let { event -> batch.trackEvent(event) }
    }

    override suspend fun flush() {
        // Flushing clears the identified user rather than sending pending events.
        batch.reset()
    }

    override suspend fun identify(userId: String) {
        batch.identify(userId)
    }
}
