package app.playback

import playerdata.Resolver
import app.player.PlayerAnalytics

class PlayerAnalyticsReader(
    private val playerAnalyticsRepository: Resolver
) {
    /**
     * Any exception while building analytics yields null, the same as having no current builder.
     */
    fun readCurrentAnalytics(): PlayerAnalytics? = runCatching {
        playerAnalyticsRepository.currentBuilder()?.build()
    }.getOrNull()
}
