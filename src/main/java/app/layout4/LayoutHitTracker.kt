/*
 * Single-method contract, usable as a lambda, that sends one analytics payload.
 */
package app.layout4

import app.analytics2.ActionPayload

/**
 * Sends the analytics hit of a car layout or of a car item's action.
 */
fun interface LayoutHitTracker {
    fun trackHit(hit: ActionPayload)
}
