/*
 * Turns player Analytics into SerializableAnalytics, keeping only the kirby map, cast to a
 * string-to-string map.
 */
package app.media

import app.media.model.SerializableAnalytics
import app.player.Analytics

class AnalyticsSerializer {
    fun serialize(analytics: Analytics): SerializableAnalytics =
        SerializableAnalytics(
            kirby = analytics.kirby as Map<String, String>,
        )
}
