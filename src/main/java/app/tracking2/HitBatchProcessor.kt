/*
 * A single-method contract: each EventBatch hit is handed over in its own call.
 */
package app.tracking2

import app.player.EventBatch

/**
 * Takes the Batch part of media hits (implemented by the Batch SDK tracker).
 */
interface HitBatchProcessor {
    fun trackHit(hit: EventBatch)
}
