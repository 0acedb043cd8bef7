/*
 * Turns domain category records into screen-layer records of an id, two string resource ids and
 * two drawable resource ids; the list form of Mapper runs each element through fromDto.
 */
package com.talviren.radio.talviren.android.screen.explore.data.dto

import android.support.annotation.DrawableRes
import android.support.annotation.StringRes

import com.talviren.echoes.core.domain.category.model.CategoryDto

data class CategoryScreenDto(val id: Int,
                             @StringRes val title: Int,
                             @StringRes val bestOfFullTitle: Int,
                             @DrawableRes val smallArtResId: Int,
                             @DrawableRes val bigArtResId: Int) {
    class Mapper {
        fun fromDtos(dtos: List<CategoryDto>): List<CategoryScreenDto> {
            return dtos.map {
                fromDto(it)
            }
        }

        /**
         * Arguments are positional, so swapping two Int fields would still compile but show the
         * wrong resource.
         */
        fun fromDto(dto: CategoryDto) = CategoryScreenDto(
            dto.id,
            dto.title,
            dto.bestOfFullTitle,
            dto.smallArtResId,
            dto.bigArtResId
        )
    }
}
