package app.analytics

import tracking.HitTracker
import app.player.EventBatch
import com.batch.android.Batch
import com.batch.android.BatchEventAttributes

class BatchHitTracker : HitTracker {
    override fun trackHit(hit: EventBatch) {
        val event = hit.batchName
        val attributes = BatchEventAttributes().apply {
            // Every entry of batchData becomes an event attribute; an empty map sends the event
            // with no attributes.
            hit.batchData.forEach { put(it.key, it.value) }
        }
        Batch.Profile.trackEvent(event, attributes)
    }
}
