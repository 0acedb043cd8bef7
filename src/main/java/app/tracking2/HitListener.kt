package app.tracking2

import app.player.analytics.MediaHit
import player.analytics.MediaHitTracker

class HitListener(
    private val batch: HitBatchProcessor,
) : MediaHitTracker {
    /**
     * Hits without batch data are dropped. Only batchData reaches the batch processor.
     */
    override fun track(hit: MediaHit) {
        hit.analytics.batchData?.let { batch.batch(it) }
    }
}
