package com.talviren.echoes.core.data.echoes.station.enums

/**
 * Type of a station
 *
 */
enum class StationType {

    /**
     * A brand's flagship station.
     */
    MAIN_STATION,
    /**
     * Web-only stream.
     */
    WEBRADIO,
    /**
     * Regional or city variant.
     */
    LOCALE
}
