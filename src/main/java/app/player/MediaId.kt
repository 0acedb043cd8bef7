package app.player

import range.DateRange

sealed interface MediaId {

    data class Live(
        val stationId: String
    ) : MediaId

    /**
     * The time range is optional and null by default.
     */
    data class Aod(
        val aodId: String,
        val timeRange: DateRange? = null
    ) : MediaId
}
