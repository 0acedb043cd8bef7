/*
 * Identifies what to play, either a live station or an on-demand item with an optional time range.
 */
package app.player

import kotlin.time.Duration

sealed interface MediaId {

    data class LiveId(
        val stationId: String
    ) : MediaId

    data class AodId(
        val aodId: String,
        val timeRange: ClosedRange<Duration>? = null
    ) : MediaId
}
