/*
 * Holds a show's fields ready for display on the show screen, and is parcelable so it can travel
 * in a Bundle. The nested Mapper builds one from a core ShowDto. Most fields are copied as they
 * are, while the authors text, art URI and fallback drawable are derived from the DTO's authors,
 * artId, refStation and theme.
 */
package com.talviren.radio.talviren.android.screen.show.data.dto

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

import com.talviren.echoes.core.domain.show.model.ShowDto
import com.talviren.radio.talviren.android.screen.show.utils.AuthorUtils
import com.talviren.radio.talviren.android.utils.ImageUtils

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so each new property must
 * itself be parcelable.
 */
@Parcelize
class ShowScreenDto(
    val title: String,
    val authors: String?,
    val airtime: String?,
    val theme: String?,
    val standFirst: String?,
    val artId: String?,
    val artUri: String?,
    @DrawableRes
    val artFallbackResId: Int,
    val isFavourite: Boolean
) : Parcelable {

    /**
     * The Resources given here are the only source used for the authors text and the art URI.
     */
    class Mapper(val resources: Resources) {
        fun fromDto(dto: ShowDto): ShowScreenDto {
            // The authors field becomes null when the DTO's list is null or empty, and the raw
            // artId is kept next to the built artUri.
            return ShowScreenDto(
                title = dto.title,
                authors = AuthorUtils.extractAuthorsFromPersonalities(
                    resources, dto.authors
                ),
                airtime = dto.airtime,
                theme = dto.theme,
                standFirst = dto.standFirst,
                artId = dto.artId,
                artUri = ImageUtils.buildArtUri(
                    resources,
                    dto.artId,
                    dto.refStation,
                    dto.theme
                ),
                artFallbackResId = ImageUtils.buildBigArtFallbackResId(
                    dto.refStation, dto.theme
                ),
                isFavourite = dto.isFavourite
            )
        }
    }
}
