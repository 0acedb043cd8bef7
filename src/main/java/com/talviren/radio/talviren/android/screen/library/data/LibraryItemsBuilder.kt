/*
 * Turns library counts, favourite shows and card states into the ordered list of library rows.
 * buildItems picks one of three private layouts from hasFavourites and favouriteShows. Every
 * layout lists the Bookmarks, DownloadPodcasts and StartedDiffusions access rows, each followed by
 * a Separator. The layouts differ in their leading row and in whether a header and favourite-show
 * rows follow. All inputs are fixed at construction, so new counts need a new builder.
 */
package com.talviren.radio.talviren.android.screen.library.data

import android.content.res.Resources
import com.talviren.domain.library.usecase.GetLibraryCardDisplayStatusUseCase
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.library.data.dto.LibraryItemDto
import xe.Show

/**
 * Every parameter has a default. With only resources given, hasFavourites is false and
 * favouriteShows is empty, so buildItems falls to the second branch and returns the CTA layout
 * with zero counts.
 */
class LibraryItemsBuilder(
    private val resources: Resources,
    private val hasFavourites: Boolean = false,
    private val favouriteShows: List<Show> = emptyList(),
    private val downloadPodcastsCount: Int = 0,
    private val startedDiffusionsCount: Int = 0,
    private val bookmarksCount: Int = 0,
    private val userConnectedInfoCardState: GetLibraryCardDisplayStatusUseCase.CardDisplayStatus =
        GetLibraryCardDisplayStatusUseCase.CardDisplayStatus.HiddenStatus,
    private val createAccountCardState: GetLibraryCardDisplayStatusUseCase.CreateAccountCardState =
        GetLibraryCardDisplayStatusUseCase.CreateAccountCardState.Hidden,
) {

    /**
     * Created on first use in buildFavouriteShowsItems, then reused for every show mapped.
     */
    private val favouriteShowsDtoMapper by lazy { LibraryItemDto.FavouriteShow.FavouriteShowMapper() }
    private val itemFavouriteAddPodcast by lazy { LibraryItemDto.FavouriteShowAddButton }

    /**
     * Eight rows: the add-favourite CTA card, then three access rows, each followed by a
     * Separator.
     */
    private fun buildEmptyFavouritesItems(): List<LibraryItemDto> {
        return buildList {
            add(LibraryItemDto.LibraryAddFavouriteCtaCard) // If no favourites, then add CTA card to add favourites
            add(LibraryItemDto.Separator)
            add(LibraryItemDto.Access.Bookmarks(bookmarksCount))
            add(LibraryItemDto.Separator)
            add(LibraryItemDto.Access.DownloadPodcasts(downloadPodcastsCount))
            add(LibraryItemDto.Separator)
            add(LibraryItemDto.Access.StartedDiffusions(startedDiffusionsCount))
            add(LibraryItemDto.Separator)
        }
    }

    /**
     * Same eight-row shape as the empty layout, but led by NewReleases, with no header or show
     * rows.
     */
    private fun buildNewReleasesItems(): List<LibraryItemDto> {
        return buildList {
            add(LibraryItemDto.Access.NewReleases)
            add(LibraryItemDto.Separator)
            add(LibraryItemDto.Access.Bookmarks(bookmarksCount))
            add(LibraryItemDto.Separator)
            add(LibraryItemDto.Access.DownloadPodcasts(downloadPodcastsCount))
            add(LibraryItemDto.Separator)
            add(LibraryItemDto.Access.StartedDiffusions(startedDiffusionsCount))
            add(LibraryItemDto.Separator)
        }
    }

    /**
     * Example: two shows with both cards hidden gives the eight access and separator rows, plus
     * the header, two show rows and the add button, for twelve rows.
     */
    private fun buildFavouriteShowsItems(): List<LibraryItemDto> {
        return buildList {
            // Create account CTA card
            if (createAccountCardState is GetLibraryCardDisplayStatusUseCase.CreateAccountCardState.Displayed) {
                add(LibraryItemDto.LibraryCreateAccountCtaCard)
            }

            // New realeases
            add(LibraryItemDto.Access.NewReleases)
            add(LibraryItemDto.Separator)

            // Bookmarks
            add(LibraryItemDto.Access.Bookmarks(bookmarksCount))
            add(LibraryItemDto.Separator)

            // Download podcasts
            add(LibraryItemDto.Access.DownloadPodcasts(downloadPodcastsCount))
            add(LibraryItemDto.Separator)

            // Started diffusions
            add(LibraryItemDto.Access.StartedDiffusions(startedDiffusionsCount))
            add(LibraryItemDto.Separator)

            add(
                LibraryItemDto.Header(
                    resources.getString(R.string.library_favourite_shows_subscribe_header_shows_label),
                ),
            )

            // The smart cast to Visible is what makes email readable here.
            if (userConnectedInfoCardState is GetLibraryCardDisplayStatusUseCase.CardDisplayStatus.Visible) {
                add(LibraryItemDto.UserConnectedInfo(userConnectedInfoCardState.email))
            }

            // Show rows keep the input order of favouriteShows.
            favouriteShows.forEach { add(favouriteShowsDtoMapper.map(it)) }
            // The shared add-button object always closes the list.
            add(itemFavouriteAddPodcast)
        }
    }

    /**
     * Order matters. When hasFavourites is true and favouriteShows is empty, the new-releases
     * layout is used; a non-empty favouriteShows gives the header and show rows. An empty
     * favouriteShows only gives the CTA layout when hasFavourites is false.
     */
    fun buildItems(): List<LibraryItemDto> = when {
        hasFavourites && favouriteShows.isEmpty() -> buildNewReleasesItems()
        favouriteShows.isEmpty() -> buildEmptyFavouritesItems()
        else -> buildFavouriteShowsItems()
    }
}
