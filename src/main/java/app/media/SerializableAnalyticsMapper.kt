/*
 * Rebuilds Analytics from storage. It restores the kirby map and leaves batch null, since the
 * serializer stores only kirby.
 */
package app.media

import app.media.model.SerializableAnalytics
import app.player.Analytics

class SerializableAnalyticsMapper {
    fun map(serializableAnalytics: SerializableAnalytics): Analytics =
        Analytics(
            kirby = serializableAnalytics.kirby,
            batch = null,
        )
}
