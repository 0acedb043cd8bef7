/*
 * Models an alphabetical show list as letter header rows and show rows, and builds them from the
 * use case's list items. The Factory maps each letter section to a Header and each show item to a
 * Show. Header titles, favourite icons and spoken labels are worked out once, at creation. Strings
 * come from the injected Context, so they follow that Context's locale.
 */
package com.talviren.radio.talviren.android.screen.alphabeticalshows.tab

import android.content.Context
import androidx.annotation.DrawableRes
import com.talviren.domain.show.usecase.GetAlphabeticalShowsUseCase
import com.talviren.radio.talviren.android.R
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Each subclass passes a fixed Type to the base constructor, so a row's kind can be read from the
 * type field without checking its class.
 */
sealed class AlphabeticalShowsTabScreenDto(val type: Type) {
    enum class Type {
        HEADER,
        SHOW,
        PLACEHOLDER
    }

    data class Header(val letter: String) : AlphabeticalShowsTabScreenDto(Type.HEADER)

    /**
     * The title is trimmed on creation, artUri is the show's own image, and artFallbackUrl is its
     * station's square image.
     */
    data class Show(
        val id: String,
        val title: String,
        val theme: String?,
        val artUri: String?,
        val artFallbackUrl: String?,
        val summary: String?,
        val url: String?,
        val kind: String?,
        val referencedShowId: String?,
        val stationId: String,
        var isFavourite: Boolean,
        @DrawableRes val favouriteIconResId: Int,
        val favouriteIconContentDescription: CharSequence,
    ) : AlphabeticalShowsTabScreenDto(Type.SHOW)

    /**
     * Holds only the Context and no per-item state, so one instance can build rows for any number
     * of items.
     */
    @Singleton
    class Factory @Inject constructor(
        private val context: Context,
    ) {
        fun create(item: GetAlphabeticalShowsUseCase.ListItem) = when (item) {
            is GetAlphabeticalShowsUseCase.ListItem.LetterSectionItem -> {
                Header(
                    // All numeric initials share a single header
                    letter = if (item.letter.isDigit()) {
                        // Sections for '1' and '7' both get this same localized title.
                        context.getString(R.string.alphabetical_shows_numeric_header_title)
                    } else {
                        item.letter.toString()
                    },
                )
            }
            is GetAlphabeticalShowsUseCase.ListItem.ShowItem -> Show(
                id = item.showEntity.id,
                title = item.showEntity.title.trim(),
                theme = item.showEntity.theme,
                artUri = item.showEntity.imageUrl,
                artFallbackUrl = item.showEntity.station.squareImageUrl,
                summary = item.showEntity.summary,
                url = item.showEntity.url,
                kind = item.showEntity.kind,
                referencedShowId = item.showEntity.referencedShowId,
                stationId = item.showEntity.station.id,
                isFavourite = item.showEntity.isFavorite,
                favouriteIconResId = if (item.showEntity.isFavorite) {
                    // Favourites get the check icon and others the add icon, matching the remove
                    // or add description chosen below.
                    R.drawable.ic_action_check
                } else {
                    R.drawable.ic_action_add
                },
                favouriteIconContentDescription = context.getString(
                    if (item.showEntity.isFavorite) {
                        R.string.favourite_remove_button_content_desc
                    } else {
                        R.string.favourite_add_button_content_desc
                    },
                ),
            )
        }
    }
}
