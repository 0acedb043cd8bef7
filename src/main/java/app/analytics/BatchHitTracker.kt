package app.analytics

import app.tracking2.HitBatchProcessor
import app.player.EventBatch
import com.batch.android.Batch
import com.batch.android.BatchEventAttributes

class BatchHitTracker : HitBatchProcessor {
    override fun trackHit(hit: EventBatch) {
        val event = hit.name
        val attributes = BatchEventAttributes().apply {
            // Every entry of data becomes an event attribute; an empty map sends the event
            // with no attributes.
            hit.data.forEach { put(it.key.toString(), it.value) }
        }
        Batch.Profile.trackEvent(event, attributes)
    }
}
