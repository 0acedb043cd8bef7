/*
 * Lays out a library list as a lazy grid with a fixed number of columns. A full-width login banner
 * and a favorite call-to-action card are looked up by type in the list and placed first. Then
 * every list item is drawn through LibraryDataItem, with its width chosen by getGridSpan. A
 * MutableState flag owned by the caller asks for an animated scroll to the top, and the effect
 * sets it back to false once the scroll is done.
 */
package com.talviren.radio.talviren.android.screen.library.view.compose.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource

import librarymodel.LibraryItem

import com.talviren.design.compose.theming.space.spacing
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.library.view.compose.widgets.LibraryAddFavoriteItem
import com.talviren.radio.talviren.android.screen.library.view.compose.widgets.LibraryDivider
import com.talviren.radio.talviren.android.screen.library.view.compose.widgets.LibraryEntryItem
import com.talviren.radio.talviren.android.screen.library.view.compose.widgets.LibraryFavoriteCtaCard
import com.talviren.radio.talviren.android.screen.library.view.compose.widgets.LibraryFavoriteGridSectionHeader
import com.talviren.radio.talviren.android.screen.library.view.compose.widgets.LibraryFavoriteItem
import com.talviren.radio.talviren.android.screen.library.view.compose.widgets.LibraryFirstConnexionInfoBanner
import com.talviren.radio.talviren.android.screen.library.view.compose.widgets.LibraryLoginAccountBanner
import com.talviren.radio.talviren.android.screen.library.view.compose.widgets.LibraryPodcastSectionHeader

@Composable
fun LibraryDataWithItemsScreen(
    libraryItems: List<LibraryItem>,
    modifier: Modifier = Modifier,
    scrollToTop: MutableState<Boolean> = mutableStateOf(false),
) {
    // The column count comes from a resource, so it can change with the device configuration. The
    // same value is used as the span that makes the header items fill a whole row.
    val numberOfColumns: Int = integerResource(R.integer.library_recyclerview_column_count)
    val lazyGridState = rememberLazyGridState()

    // The start and end padding are each the resource padding plus the content spacing. The bottom
    // padding adds the collapsed player height, so the last rows can scroll clear of that player.
    LazyVerticalGrid(
        columns = GridCells.Fixed(numberOfColumns),
        modifier = modifier.fillMaxSize(),
        state = lazyGridState,
        contentPadding = PaddingValues(
            start =
            dimensionResource(R.dimen.library_recycler_view_horizontal_padding) + MaterialTheme.spacing.contentSpacing,
            top = MaterialTheme.spacing.contentSpacing,
            end =
            dimensionResource(R.dimen.library_recycler_view_horizontal_padding) + MaterialTheme.spacing.contentSpacing,
            bottom =
            dimensionResource(R.dimen.view_player_collapsed_height_size) + MaterialTheme.spacing.contentSpacing,
        ),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.itemSpacing),
    ) {
        // Spanning every column puts the banner on a row of its own. first() throws
        // NoSuchElementException when the list has no LoginAccountBanner, so the list must contain
        // one.
        item(span = { GridItemSpan(numberOfColumns) }) {
            val libraryLoginAccountBannerItem =
                libraryItems.filterIsInstance<LibraryItem.LoginAccountBanner>().first()
            LibraryLoginAccountBanner(
                libraryLoginAccountBannerItem,
                Modifier.padding(
                    top = MaterialTheme.spacing.itemSpacing,
                    bottom = MaterialTheme.spacing.contentSpacing,
                ),
            )
        }
        item(span = {
            GridItemSpan(numberOfColumns)
        }) {
            // The same rule applies to FavoriteCtaCard: the list must hold at least one, and when
            // there are several only the first is shown here.
            val cardItem = libraryItems.filterIsInstance<LibraryItem.FavoriteCtaCard>().first()
            LibraryFavoriteCtaCard(
                cardItem,
                Modifier.padding(bottom = MaterialTheme.spacing.contentSpacing),
            )
        }
        // Every list item gets a cell, the banner and the card included; for those two
        // LibraryDataItem draws nothing, so they leave empty full-width cells. With 3 columns, for
        // example, three FavoriteItems share a row, while an EntryItem fills a row alone.
        items(
            libraryItems,
            span = { item ->
                GridItemSpan(getGridSpan(item, numberOfColumns))
            },
        ) { item ->
            LibraryDataItem(item)
        }
    }

    // Scrolls back to the first item when requested, then clears the request.
    LaunchedEffect(scrollToTop.value) {
        // The effect restarts each time the flag changes. When it is set back to false, the check
        // skips the scroll, so the next true value starts a fresh scroll.
        if (scrollToTop.value) {
            lazyGridState.animateScrollToItem(0)
            scrollToTop.value = false
        }
    }
}

/**
 * Maps each item subtype to its widget. The caller's modifier reaches the entry, favorite,
 * add-favorite and favorite-section-header widgets. The podcast header and the first-connexion
 * banner start from a new Modifier, and the divider receives none.
 */
@Composable
private fun LibraryDataItem(item: LibraryItem, modifier: Modifier = Modifier) {
    // Subtypes not matched above fall through to else and draw nothing.
    when (item) {
        is LibraryItem.PodcastSectionHeader -> LibraryPodcastSectionHeader(
            item,
            Modifier.padding(top = MaterialTheme.spacing.itemSpacing),
        )
        is LibraryItem.EntryItem -> LibraryEntryItem(item, modifier)
        is LibraryItem.Divider -> LibraryDivider()
        is LibraryItem.FirstConnexionInfoBanner -> LibraryFirstConnexionInfoBanner(
            item,
            Modifier.padding(bottom = MaterialTheme.spacing.itemSpacing),
        )
        is LibraryItem.FavoriteGridSectionHeader -> LibraryFavoriteGridSectionHeader(
            item,
            modifier.padding(top = MaterialTheme.spacing.itemSpacing, bottom = MaterialTheme.spacing.itemSpacing),
        )
        is LibraryItem.FavoriteItem -> LibraryFavoriteItem(item, modifier)
        is LibraryItem.AddFavoriteItem -> LibraryAddFavoriteItem(item, modifier)
        // Rendered as dedicated grid items by the screen itself.
        is LibraryItem.FavoriteCtaCard, is LibraryItem.LoginAccountBanner -> {}
        else -> {}
    }
}

// Favorite tiles take a single column; every other item uses the given span.
@Suppress("MagicNumber")
private fun getGridSpan(
    item: LibraryItem,
    default: Int,
): Int =
    when (item) {
        is LibraryItem.FavoriteItem, is LibraryItem.AddFavoriteItem -> 1
        else -> default
    }
