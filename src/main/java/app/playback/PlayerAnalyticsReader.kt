/*
 * Builds the repository's current analytics on demand, yielding null when none are held or
 * building throws.
 */
package app.playback

import domain.PlayerAnalyticsRepository
import app.player.PlayerAnalytics

class PlayerAnalyticsReader(
    private val playerAnalyticsRepository: PlayerAnalyticsRepository
) {
    fun readCurrentAnalytics(): PlayerAnalytics? = runCatching {
        playerAnalyticsRepository.playerAnalytics?.build()
    }.getOrNull()
}
