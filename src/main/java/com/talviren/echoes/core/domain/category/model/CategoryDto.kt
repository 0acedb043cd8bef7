/*
 * Domain-side copy of a category entity, holding an id plus string and drawable resource ids, with
 * a mapper that converts entities field by field.
 */
package com.talviren.echoes.core.domain.category.model

import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import com.talviren.echoes.core.data.echoes.category.entity.Category

data class CategoryDto(
        val id: Int,
        @StringRes val title: Int,
        @StringRes val bestOfFullTitle: Int,
        @DrawableRes val smallArtResId: Int,
        @DrawableRes val bigArtResId: Int
) {

    class Mapper {

        /**
         * Keeps order and size, so an empty list maps to an empty list.
         */
        fun fromEntities(entities: List<Category>): List<CategoryDto> {
            return entities.map { fromEntity(it) }
        }

        fun fromEntity(entity: Category): CategoryDto {
            return entity.run {
                // The arguments are positional, so swapping two Int fields such as title and
                // bestOfFullTitle would still compile.
                CategoryDto(id, title, bestOfFullTitle, smallArtResId, bigArtResId)
            }
        }
    }
}
