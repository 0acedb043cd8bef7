/*
 * Renders the library rows in a full-size lazy column with horizontal padding, choosing one widget
 * per row type. It scrolls back to the top on request through a MutableState<Boolean> that the
 * caller sets to true and this composable clears.
 */
package com.talviren.radio.talviren.android.screen.library.view.compose.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.talviren.design.compose.theming.space.getRfSpacing
import com.talviren.radio.talviren.android.screen.library.presentation.model.LibraryUiModel
import com.talviren.radio.talviren.android.screen.library.view.compose.widgets.LibraryAddFavoriteItem
import com.talviren.radio.talviren.android.screen.library.view.compose.widgets.LibraryEntryItem
import com.talviren.radio.talviren.android.screen.library.view.compose.widgets.LibraryFirstConnexionInfoBanner
import com.talviren.radio.talviren.android.screen.library.view.compose.widgets.LibraryLoginAccountBanner
import com.talviren.radio.talviren.android.screen.library.view.compose.widgets.LibraryPodcastSectionHeader

/** The library's rows in a list; a true [scrollToTop] scrolls back to the first row, then resets. */
@Composable
fun LibraryItemsScreen(
    items: List<LibraryUiModel>,
    modifier: Modifier = Modifier,
    scrollToTop: MutableState<Boolean> = mutableStateOf(false),
) {
    // The remembered list state keeps the scroll position across recompositions and lets the
    // effect below drive the scroll.
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(horizontal = MaterialTheme.getRfSpacing().large),
    ) {
        // Without a key argument each row is identified by its index. Initial, Loading, Loaded and
        // OptionalModal values match no branch and draw nothing, but each still takes an index in
        // the list.
        items(items) { item ->
            when (item) {
                is LibraryUiModel.LoginAccountBanner -> LibraryLoginAccountBanner(item)
                is LibraryUiModel.FirstConnexionInfo -> LibraryFirstConnexionInfoBanner(item)
                is LibraryUiModel.Entry -> LibraryEntryItem(item)
                is LibraryUiModel.PodcastSectionHeaderUiModel -> LibraryPodcastSectionHeader(item)
                is LibraryUiModel.Add -> LibraryAddFavoriteItem(item)
                else -> Unit
            }
        }
    }
    // The effect is keyed on the flag's value, so it restarts whenever the flag changes; the reset
    // to false restarts it once more, and that run does nothing.
    LaunchedEffect(scrollToTop.value) {
        if (scrollToTop.value) {
            // animateScrollToItem suspends until the scroll ends, so the reset runs only
            // afterwards; if the effect is cancelled mid-scroll the flag stays true.
            listState.animateScrollToItem(0)
            scrollToTop.value = false
        }
    }
}
