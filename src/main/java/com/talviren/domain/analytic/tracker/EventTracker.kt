package com.talviren.domain.analytic.tracker

/**
 * Receives the player's media events (start, pause, resume, stop...) that PlayerStateTracker works
 * out from the player state.
 */
interface EventTracker {
    /**
     * The last three parameters default to null, so a Kotlin caller may pass only the name and the
     * properties.
     */
    fun trackEvent(
        eventName: String,
        properties: PlayerStateTracker.MediaProperties,
        mediaId: String? = null,
        mediaState: PlayerStateTracker.PlayerStateTrackerMediaState? = null,
        relativePosition: Int? = null,
    )
}
