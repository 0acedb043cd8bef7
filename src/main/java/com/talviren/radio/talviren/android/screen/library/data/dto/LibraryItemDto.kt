/*
 * Defines the row models built by LibraryItemsBuilder. Each subtype passes a fixed Type to the
 * private constructor, so a whole family shares one tag; for example, all four Access rows report
 * ACCESS. Rows without data are objects, so every list reuses the same instance. Rows with data
 * are data classes, compared by value.
 */
package com.talviren.radio.talviren.android.screen.library.data.dto

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.talviren.radio.talviren.android.R
import xe.Show

/**
 * The private constructor limits subclasses to those nested in this class.
 */
sealed class LibraryItemDto private constructor(val type: Type) {

    enum class Type {
        HEADER,
        SEPARATOR,
        ACCESS,
        FAVOURITE_SHOW,
        FAVOURITE_SHOW_ADD_BUTTON,
        LIBRARY_ADD_FAVOURITE_CTA_CARD,
        LIBRARY_CREATE_ACCOUNT_CTA_CARD,
        LIBRARY_USER_CONNECTED_INFO_CARD,
    }

    data class Header(val title: String) : LibraryItemDto(Type.HEADER)
    object Separator : LibraryItemDto(Type.SEPARATOR)

    /**
     * Icon and title are resource ids, not resolved values. The three counted rows add a nullable
     * count that defaults to 0, while NewReleases carries no count.
     */
    sealed class Access(
        @DrawableRes open val iconResId: Int,
        @StringRes open val title: Int,
    ) : LibraryItemDto(Type.ACCESS) {
        object NewReleases : Access(R.drawable.ic_library_access_new_releases, R.string.library_access_new_releases)
        data class DownloadPodcasts(val count: Int? = 0) :
            Access(R.drawable.ic_library_access_downloads, R.string.library_access_download_diffusions)

        data class StartedDiffusions(val count: Int? = 0) :
            Access(R.drawable.ic_library_access_started_diffusions, R.string.library_access_started_diffusions)

        data class Bookmarks(val count: Int? = 0) :
            Access(R.drawable.ic_library_access_bookmarks, R.string.library_access_bookmarks)
    }

    /**
     * Only showId, showTitle and stationId are non-null; every other field may be null.
     */
    data class FavouriteShow(
        val showId: String,
        val showTitle: String,
        val showTheme: String?,
        val artUri: String?,
        val artFallbackUrl: String?,
        val showSummary: String?,
        val url: String?,
        val kind: String?,
        val stationId: String,
    ) : LibraryItemDto(Type.FAVOURITE_SHOW) {

        class FavouriteShowMapper {
            /**
             * Copies fields one to one, except that artFallbackUrl and stationId are read from the
             * show's station.
             */
            fun map(dto: Show): FavouriteShow {
                return FavouriteShow(
                    showId = dto.id,
                    showTitle = dto.title,
                    showTheme = dto.theme,
                    artUri = dto.artUri,
                    artFallbackUrl = dto.station.brand.showFallbackUrl,
                    showSummary = dto.summary,
                    url = dto.url,
                    kind = dto.kind,
                    stationId = dto.station.id,
                )
            }
        }
    }

    object FavouriteShowAddButton : LibraryItemDto(Type.FAVOURITE_SHOW_ADD_BUTTON)

    // EmptyLibrary item
    object LibraryAddFavouriteCtaCard : LibraryItemDto(Type.LIBRARY_ADD_FAVOURITE_CTA_CARD)
    object LibraryCreateAccountCtaCard : LibraryItemDto(Type.LIBRARY_CREATE_ACCOUNT_CTA_CARD)
    /**
     * LibraryItemsBuilder fills email from the Visible card state.
     */
    data class UserConnectedInfo(val email: String) : LibraryItemDto(Type.LIBRARY_USER_CONNECTED_INFO_CARD)
}
