/*
 * Pairs a RefStation with a display label, built by the nested Mapper from an optional
 * EchoesStation.
 */
package com.talviren.radio.talviren.android.screen.locale.data.dto

import com.talviren.echoes.core.data.echoes.station.entity.EchoesStation
import com.talviren.echoes.core.data.echoes.station.enums.RefStation

data class LocaleStationDto(
        val refStation: RefStation,
        val label: String
) {
    class Mapper {
        fun from(refStation: RefStation, echoesStation: EchoesStation?): LocaleStationDto {
            // A null station or null title falls back to the enum constant name.
            val label = echoesStation?.title ?: refStation.name
            return LocaleStationDto(
                    refStation = refStation,
                    label = label
            )
        }
    }
}
