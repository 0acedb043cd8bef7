/*
 * Turns a domain show search result into a parcelable screen item, adding an art URI and a
 * fallback drawable for display. The nested Mapper needs Resources only to build that URI.
 */
package com.talviren.radio.talviren.android.screen.search.data.dto

import android.content.res.Resources
import androidx.annotation.DrawableRes
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.search.model.ShowSearchResultDto
import com.talviren.radio.talviren.android.utils.ImageUtils
import kotlinx.android.parcel.Parcelize

/**
 * isFavourite is a var with a false default, so it can change after mapping, but the Mapper always
 * sets it from the entity.
 */
@Parcelize
data class SearchResultShowScreenDto(
    val id: String,
    val title: String,
    val theme: String?,
    val artId: String?,
    val artUri: String?,
    @DrawableRes val artFallbackResId: Int,
    val refStation: RefStation,
    val isLastItem: Boolean,
    var isFavourite: Boolean = false
) : SearchResultScreenDto {

    class Mapper(private val resources: Resources) {
        /**
         * Both art values are derived from refStation and theme, and artUri also uses artId, which
         * the screen item holds as nullable.
         */
        fun fromDto(entity: ShowSearchResultDto) =
                SearchResultShowScreenDto(
                        entity.id,
                        entity.title,
                        entity.theme,
                        entity.artId,
                        ImageUtils.buildArtUri(resources, entity.artId, entity.refStation, entity.theme),
                        ImageUtils.buildSmallArtFallbackResId(entity.refStation, entity.theme),
                        entity.refStation,
                        entity.isLastItem,
                        entity.isFavourite
                )
    }
}
