/*
 * Combines the base audio URL and a start instant into the URL the player loads.
 */
package domain

import kotlinx.datetime.Instant

/**
 * Builds the stream URL that starts a timeshifted live stream at a given instant.
 */
interface StreamUrlSource {
    fun buildStreamUrl(audioUrl: String, startDate: Instant): String
}
