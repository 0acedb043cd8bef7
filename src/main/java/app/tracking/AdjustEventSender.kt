package app.tracking

import adjust.AdjustEventSink
import app.builder.AdjustHit
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

/**
 * The concrete [AdjustEventSink] implementation.
 *
 * Sends each event token of the hit to the Adjust SDK as it is.
 */
internal class AdjustEventSender : AdjustEventSink {
    override fun track(hit: AdjustHit) {
        // One SDK event is sent per token, in list order; an empty events list sends nothing.
        hit.events.forEach { event -> Adjust.trackEvent(AdjustEvent(event)) }
    }
}
