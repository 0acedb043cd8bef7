package com.talviren.domain.station.model

/**
 * Identifies a station type.
 */
enum class StationType {
    ON_AIR,
    PODCAST_ONLY,
    LOCALE,
    WEBRADIO,
    EXTERNAL,
    UNKNOWN;

    companion object {
        /**
         * Returns the string value of this station type.
         */
        fun StationType.toApiValue(): String {
            // Exhaustive, so any new constant must get an API value here before this compiles.
            return when (this) {
                ON_AIR -> "antenne"
                PODCAST_ONLY -> "non_antenne"
                LOCALE -> "locale"
                WEBRADIO -> "webradio"
                EXTERNAL -> "externe"
                UNKNOWN -> "unknown"
            }
        }
    }
}
