/*
 * Represents one show as a parcelable list item for a category screen, built from a domain ShowDto
 * by the nested Mapper. The mapper copies the identity fields, derives an art URI and a fallback
 * drawable through ImageUtils from the art id, station and theme, and flags the final entry of a
 * list as the last item.
 */
package com.talviren.radio.talviren.android.screen.categoryshows.data.dto

import android.content.res.Resources
import android.os.Parcelable
import androidx.annotation.DrawableRes

import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.show.model.ShowDto
import com.talviren.radio.talviren.android.utils.ImageUtils

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CategoryShowScreenDto(
    val id: String,
    val title: String,
    val theme: String?,
    val artId: String?,
    val artUri: String?,
    @DrawableRes val artFallbackResId: Int,
    val refStation: RefStation,
    var isFavourite: Boolean = false,
    val isLastItem: Boolean
) : Parcelable {

    class Mapper(private val resources: Resources) {

        fun fromDtos(dtos: List<ShowDto>): List<CategoryShowScreenDto> {
            // isLastItem is true once index + 1 reaches the list size: three shows give false,
            // false, true, and an empty input yields an empty list.
            return dtos.mapIndexed { index, dto ->
                fromDto(dto, isLastItem = index + 1 >= dtos.size)
            }
        }

        fun fromDto(
            dto: ShowDto,
            isLastItem: Boolean
        ): CategoryShowScreenDto =
            CategoryShowScreenDto(
                id = dto.id,
                title = dto.title,
                theme = dto.theme,
                artId = dto.artId,
                artUri = ImageUtils.buildArtUri(resources, dto.artId, dto.refStation, dto.theme),
                artFallbackResId = ImageUtils.buildSmallArtFallbackResId(dto.refStation, dto.theme),
                refStation = dto.refStation,
                isFavourite = dto.isFavourite,
                isLastItem = isLastItem
            )
    }
}
