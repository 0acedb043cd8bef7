/*
 * Forwards analytics actions to an event sink, sending only the AdjustHit carried by a simple
 * action; identify and flush do nothing.
 */
package adjust

import app.analytics2.ActionPayload
import app.analytics2.AnalyticsTracker
import app.builder.AdjustHit

class AdjustAnalyticsTracker(
    private val adjust: AdjustEventSink
) : AnalyticsTracker {

    override suspend fun track(
        action: ActionPayload,
        properties: Map<String, Boolean>
    ) {
        // Any other payload type, or a simple action whose adjust is null, returns without sending
        // anything; properties are never read.
        val adjustHit: AdjustHit = (action as? ActionPayload.Action.SimpleAction)?.adjust ?: return
        adjust.track(adjustHit)
    }

    override suspend fun identify(userId: String) {
        // no-op
    }

    override suspend fun flush() {
        // no-op
    }
}
