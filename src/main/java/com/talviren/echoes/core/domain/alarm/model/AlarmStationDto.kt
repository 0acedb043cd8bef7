/*
 * Builds display entries for alarm stations from either a RefStation or an EchoesStation. The
 * Mapper holds a Context so it can resolve the brand's background colour resource into a colour
 * int. Both paths take the icon from the station brand.
 */
package com.talviren.echoes.core.domain.alarm.model

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.talviren.echoes.core.data.echoes.station.entity.EchoesStation
import com.talviren.echoes.core.data.echoes.station.enums.RefStation

data class AlarmStationDto(
    val refStation: RefStation,
    @DrawableRes
    val iconResId: Int,
    @ColorInt
    val backgroundColorInt: Int,
    val label: String
) {
    class Mapper(
        private val context: Context
    ) {

        /**
         * The label is the enum constant's name, not a display title.
         */
        fun from(from: RefStation): AlarmStationDto =
            AlarmStationDto(
                refStation = from,
                iconResId = from.brand.logoResId,
                backgroundColorInt = ContextCompat.getColor(context, from.brand.logoBackgroundColorResId),
                label = from.name
            )

        /**
         * A null title becomes an empty label; brand data comes from refStation.
         */
        fun from(from: EchoesStation): AlarmStationDto =
            AlarmStationDto(
                refStation = from.refStation,
                iconResId = from.refStation.brand.logoResId,
                backgroundColorInt = ContextCompat.getColor(context, from.refStation.brand.logoBackgroundColorResId),
                label = from.title ?: ""
            )
    }
}
