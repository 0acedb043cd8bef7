/*
 * Converts an AnalyticsResponse into the player's Analytics: kirby is copied over, and the
 * optional batch becomes an EventBatch with the same name and data, or null when absent.
 */
package app.metadata.mapper

import app.player.Analytics
import app.player.EventBatch
import transistor.model.AnalyticsResponse
import transistor.model.BatchResponse

private fun mapImage(image: BatchResponse?): EventBatch? {
    return if (image != null) {
        EventBatch(
            name = image.name,
            data = image.data
        )
    } else {
        null
    }
}

fun AnalyticsResponse.toAnalytics() = Analytics(
    kirby = kirby,
    batch = mapImage(this.batch)
)
