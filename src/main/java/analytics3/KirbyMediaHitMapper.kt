/*
 * Turns a media hit into the string map sent to Kirby, starting from fixed defaults and then
 * filling it from the hit, and turns the player's analytics into optional request headers.
 */
package analytics3

import app.modules.UserUuidProvider
import app.player.PlayerAnalytics
import app.player.analytics.MediaHit
import player.analytics.PlayerAnalyticsMapper

/**
 * Maps a [MediaHit] into the analytics map and the player headers sent to Kirby.
 */

internal class KirbyMediaHitMapper(
    private val playerAnalyticsMapper: PlayerAnalyticsMapper,
    private val userUuidProvider: UserUuidProvider,
) {

    fun toMediaAnalytics(mediaHit: MediaHit): Map<String, String> {
        val analyticsMap: MutableMap<String, String> = defaultMediaParams()

        // Defaults are put in first, so any value fillParams writes under the same key replaces
        // them.
        analyticsMap.fillParams(mediaHit)

        return analyticsMap
    }

    /**
     * Returns null when there is no player info, so the hit goes out without headers; otherwise it
     * returns one entry holding the formatted player summary.
     */
    fun toPlayerHeaders(playerInfo: PlayerAnalytics?): Map<String, Any>? =
        playerInfo?.let { mutableMapOf(AnalyticsKey.PLAYER_HEADER.key to playerAnalyticsMapper.formatSummary(it)) }

    // default values to start building a map
    private fun defaultMediaParams() = mutableMapOf(
        AnalyticsKey.EVENT_TYPE.key to "media",
        AnalyticsKey.CURSOR_POSITION.key to "0",
        AnalyticsKey.CONTENT_TYPE.key to "audio",
        AnalyticsKey.LAUNCHED_FROM_SOURCE.key to "navigation",
    ).apply {
        // When no UUID is known, the key is left out rather than sent empty.
        val uuid = userUuidProvider.getUserUuid()
        if (uuid != null) {
            this[AnalyticsKey.USER_UUID.key] = uuid
        }
    }
}
