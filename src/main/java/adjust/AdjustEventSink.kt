/*
 * Single-method contract that takes one AdjustHit per tracking call.
 */
package adjust

import app.builder.AdjustHit

/**
 * Hands an Adjust hit's events to the Adjust SDK.
 */
interface AdjustEventSink {
    fun track(hit: AdjustHit)
}
