/*
 * Shows a browse screen as a four-column lazy grid of template items, with a search bar over the
 * top of the grid inside a Box. The search bar gets a shared height state, and that state's value
 * becomes the grid's top content padding so the first row starts below it. Each item's column span
 * is read from an integer resource and mapped to a span count. Setting scrollToTop to true
 * animates the grid back to its first item, and the flag is then reset.
 */
package com.talviren.radio.talviren.android.screen.browse.template.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.talviren.design.compose.theming.space.rfSpacing
import com.talviren.design.compose.widgets.searchbar.SearchBar
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.template.model.TemplateUiModel

import gridspan.GridSpanMapper

@Composable
fun BrowseScreenContent(
    templateUiModel: TemplateUiModel.SuccessState,
    modifier: Modifier = Modifier,
    scrollToTop: MutableState<Boolean> = mutableStateOf(false),
) {
    val resources = LocalContext.current.resources
    // Starts at 0.dp, so the grid has no top padding until this state holds a height. It is handed
    // to SearchBar below.
    val searchBarHeight: MutableState<Dp> = remember { mutableStateOf(0.dp) }
    val lazyGridState = rememberLazyGridState()
    Box(modifier = modifier, contentAlignment = Alignment.TopCenter) {
        val paddingValues = PaddingValues(
            top = searchBarHeight.value,
            // Leave room below the content for the collapsed mini player
            bottom =
                dimensionResource(id = R.dimen.view_player_collapsed_height) +
                    MaterialTheme.rfSpacing.bottomPadding,
        )
        // Each row has four columns, so an item whose mapped span is 2 fills half a row.
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            state = lazyGridState,
            contentPadding = paddingValues,
        ) {
            val items = templateUiModel.items
            itemsIndexed(
                items,
                span = { _, item ->
                    // The span size is stored as an integer resource
                    val sizeInt = resources.getInteger(item.spanSizeResId)
                    GridItemSpan(GridSpanMapper.toSpanCount(sizeInt))
                },
            ) { _, item ->
                TemplateItemView(
                    cellUiModel = item,
                    onClick = templateUiModel.itemClickAction,
                    modifier = templateSpacing(Modifier, item),
                )
            }
        }
        // Declared after the grid, so it is drawn on top of the grid within the Box.
        SearchBar(clickAction = templateUiModel.searchBarClickAction, searchBarHeightDp = searchBarHeight)

        // Keyed on the flag, so the effect restarts each time it changes. Resetting it to false
        // restarts it again, but the check skips that run, and the next true can scroll once more.
        LaunchedEffect(scrollToTop.value) {
            if (scrollToTop.value) {
                lazyGridState.animateScrollToItem(0)
                scrollToTop.value = false
            }
        }
    }
}
