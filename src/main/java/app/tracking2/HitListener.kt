package app.tracking2

import app.player.analytics.MediaHit
import app.player.analytics.MediaHitTracker

class HitListener(
    private val batch: HitBatchProcessor,
) : MediaHitTracker {
    /**
     * Hits without batch data are dropped. Only the batch part reaches the batch processor.
     */
    override fun onMediaHit(hit: MediaHit) {
        hit.analytics.batch?.let { batch.trackHit(it) }
    }
}
