package com.talviren.radio.talviren.android.screen.alarm.mapper

import alarmstation.StationResult
import com.talviren.domain.brand.model.BrandId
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

    /**
     * A station from AlarmRepository: its icon is the brand's logo drawable, found through the
     * brand id's label (e.g. "FIP"). A brand with no RefBrand gets no drawable and the DEFAULT
     * theme; its logo URL is kept in iconUrl.
     */
    fun from(from: StationResult): StationItemDto {
        val brand = BrandId.values().firstOrNull { it.label == from.brandId }
            ?.let { id -> RefBrand.values().firstOrNull { it.name == id.name } }
        return StationItemDto(
            brand?.logoResId ?: 0,
            from.brandPrimaryColor,
            from.title,
            from.id,
            brand?.let(::themeFromBrand) ?: Theme.DEFAULT,
            from.brandLogo,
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
