package com.talviren.radio.talviren.android.screen.alarm.mapper

import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.echoes.core.domain.alarm.model.AlarmStationDto

import fr.talviren.alarm.ui.model.StationItemDto
import fr.talviren.alarm.ui.model.Theme

/**
 * Converts alarm station data into the alarm UI's station item model.
 */
class StationItemMapper {

    fun from(from: AlarmStationDto): StationItemDto {
        return StationItemDto(
            from.iconResId,
            from.backgroundColorInt,
            from.label,
            from.refStation.name,
            themeFromBrand(from.refStation.brand),
            // The older station model has no icon URL; the icon comes from iconResId.
            null,
        )
    }

    private fun themeFromBrand(brand: RefBrand): Theme {
        // Exhaustive over RefBrand, so adding a brand fails compilation until its alarm theme is
        // mapped.
        return when (brand) {
            RefBrand.INTER -> Theme.INTER
            RefBrand.INFO -> Theme.INFO
            RefBrand.FIP -> Theme.FIP
            RefBrand.BLEU -> Theme.BLEU
            RefBrand.CULTURE -> Theme.CULTURE
            RefBrand.MUSIQUE -> Theme.MUSIQUE
            RefBrand.MOUV -> Theme.MOUV
        }
    }
}
