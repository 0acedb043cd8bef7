/*
 * A single read-only builder that stays null until stats are captured.
 */
package domain

import app.player.PlayerAnalyticsBuilder

/**
 * Holds the analytics builder of the current playback, if any stats were captured.
 */
interface PlayerAnalyticsRepository {
    val playerAnalytics: PlayerAnalyticsBuilder?
}
