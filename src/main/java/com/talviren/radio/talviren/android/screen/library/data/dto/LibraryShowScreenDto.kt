/*
 * Parcelable library entry for a favourite show, converted from a FavouriteShowDto by the nested
 * Mapper, which copies most fields unchanged and derives only the two art fields through
 * ImageUtils.
 */
package com.talviren.radio.talviren.android.screen.library.data.dto

import android.content.res.Resources
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.library.model.FavouriteShowDto
import com.talviren.echoes.core.domain.library.model.LibraryDto
import com.talviren.radio.talviren.android.utils.ImageUtils
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LibraryShowScreenDto(
    val showId: String,
    val showTitle: String,
    val showTheme: String?,
    val artId: String?,
    val artUri: String?,
    @DrawableRes
    val artFallbackResId: Int,
    val isLastItem: Boolean,
    val refStation: RefStation
) : LibraryDto, Parcelable {

    class Mapper(val resources: Resources) {
        /**
         * artUri is built from Resources, art id, station and theme, while artFallbackResId
         * depends only on station and theme, so it is computed even when artId is null.
         */
        fun fromDto(dto: FavouriteShowDto) = LibraryShowScreenDto(
            showId = dto.showId,
            showTitle = dto.showTitle,
            showTheme = dto.showTheme,
            artId = dto.artId,
            artUri = ImageUtils.buildArtUri(resources, dto.artId, dto.refStation, dto.showTheme),
            artFallbackResId = ImageUtils.buildSmallArtFallbackResId(dto.refStation, dto.showTheme),
            isLastItem = dto.isLastItem,
            refStation = dto.refStation
        )
    }
}
