/*
 * Callback for each MediaHit; the implementation decides what to do with it.
 */
package app.player.analytics

/**
 * Receives each media hit produced by the tracking state machine.
 */
interface MediaHitTracker {
    fun onMediaHit(hit: MediaHit)
}
