/*
 * Defines the rows of the alphabetical shows tab and builds them from domain list items.
 * Mapper.toUiModel turns letter sections into Header rows, with every digit sharing one localized
 * title. It turns show items into Show rows that hold a provider-built art URL, the brand fallback
 * URL, and a favourite icon and description chosen from the favourite flag.
 */
package com.talviren.radio.talviren.android.screen.alphabeticalshows.tab.model

import android.content.Context

import androidx.annotation.DrawableRes

import image.ImageUrlProvider

import com.talviren.domain.show.usecase.GetAlphabeticalShowsUseCase.ListItem
import com.talviren.radio.talviren.android.R

import javax.inject.Inject

/**
 * Each subclass fixes its type in the constructor call, so callers can branch on type without type
 * checks.
 */
sealed class AlphabeticalShowsTabUiModel(val type: Type) {
    data class Header(
        val letter: String,
    ) : AlphabeticalShowsTabUiModel(Type.HEADER)

    /**
     * The icon and description are set from isFavorite at mapping time; isFavorite is a var, so
     * changing it later leaves them as they were.
     */
    data class Show(
        val id: String,
        val title: String,
        val theme: String?,

        val showArtUriId: String?,
        val showArtUrl: String,
        val artFallbackUrl: String?,

        val summary: String?,
        val url: String?,
        val kind: String?,
        val referencedShowId: String?,

        val stationId: String,

        var isFavorite: Boolean,

        @DrawableRes val favoriteIconResId: Int,
        val favoriteIconContentDescription: CharSequence,
    ) : AlphabeticalShowsTabUiModel(Type.SHOW)

    enum class Type {
        HEADER,
        SHOW,
        PLACEHOLDER,
    }

    class Mapper
    @Inject
    constructor(
        private val context: Context,
        private val imageUrlProvider: ImageUrlProvider,
    ) {
        // A when expression without else, so it compiles only while these two branches cover every
        // ListItem.
        fun toUiModel(item: ListItem): AlphabeticalShowsTabUiModel {
            return when (item) {
                is ListItem.LetterSectionItem -> {
                    val letter = item.letter.toHeaderTitle()
                    Header(
                        letter = letter,
                    )
                }
                is ListItem.ShowItem -> item.toUiModel()
            }
        }

        private fun Char.toHeaderTitle(): String {
            // Example: '7' and '0' both give the numeric header string, while 'b' gives "b" with
            // its case kept.
            return if (this.isDigit()) {
                context.getString(
                    R.string.alphabetical_shows_numeric_header_title,
                )
            } else {
                toString()
            }
        }

        // A null URL from imageUrlProvider becomes an empty showArtUrl; artFallbackUrl is passed
        // on as is and may be null.
        private fun ListItem.ShowItem.toUiModel(): Show {
            with(showEntity) {
                // Favourites get the checkmark with the remove description; others get the add
                // icon with the add description.
                val isFab =
                    if (isFavorite) {
                        R.drawable.vd_checkmark_checked
                    } else {
                        R.drawable.vd_add
                    }

                val cd =
                    if (isFavorite) {
                        context.getString(R.string.favorite_remove_button_content_desc)
                    } else {
                        context.getString(R.string.favorite_add_button_content_desc)
                    }
                // The title is trimmed. The brand's show fallback url is kept next to the
                // provider-built showArtUrl.
                return Show(
                    id = id,
                    title = title.trim(),
                    theme = theme,
                    showArtUriId = artUri,
                    showArtUrl = imageUrlProvider.getImageUrl(artUri, station.brand).orEmpty(),
                    artFallbackUrl = station.brand.showFallbackUrl,
                    summary = summary,
                    url = url,
                    kind = kind,
                    referencedShowId = referencedShowId,
                    stationId = station.id,
                    isFavorite = isFavorite,
                    favoriteIconResId = isFab,
                    favoriteIconContentDescription = cd,
                )
            }
        }
    }
}
