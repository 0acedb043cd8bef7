package app.modules

import app.player.analytics.MediaHitTracker

/**
 * Supplies the media hit trackers that [MediaTracker] forwards every hit to.
 */
interface TrackerProvider {
    fun getTrackers(): List<MediaHitTracker>
}
