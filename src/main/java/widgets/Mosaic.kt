/*
 * Lays out a mosaic carousel's items in one of two ways. The composable places them in wrapping
 * rows of equal-weight cells. The lazy-grid extension adds them to an enclosing grid, with a span
 * chosen by width class. Both draw each entry through ContainerItem with the modifier they build.
 */
package widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import view.theme.breakpoint.Breakpoint
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.model.CarouselComponent

/** Draws a mosaic's items in rows of two (four on a tablet), each sharing the row's width. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CarouselComponent.Mosaic.Mosaic(
    modifier: Modifier = Modifier,
    containerPadding: PaddingValues = PaddingValues(),
    contentHorizontalPadding: Dp = 0.dp,
    contentVerticalPadding: Dp = 0.dp,
    isTablet: Boolean = false,
) {
    // FlowRow starts a new row after maxItemsInEachRow items, so five items on a phone make rows
    // of 2, 2 and 1.
    FlowRow(
        modifier = modifier.padding(containerPadding),
        horizontalArrangement = Arrangement.spacedBy(contentHorizontalPadding),
        verticalArrangement = Arrangement.spacedBy(contentVerticalPadding),
        maxItemsInEachRow = if (isTablet) 4 else 2,
    ) {
        // Weight 1 shares a row's width equally among its items, so a single item on a shorter
        // last row fills that whole row.
        items.forEach { item -> ContainerItem(item, Modifier.weight(1f)) }
    }
}

/**
 * Adds a mosaic's items to the enclosing grid, one grid column each (two on a compact width). With
 * [appendHighlight] the mosaic's append action runs first.
 */
fun LazyGridScope.mosaicItems(
    container: CarouselComponent.Mosaic,
    spanCount: Int,
    breakpoint: Breakpoint,
    isCompact: Boolean,
    modifier: Modifier = Modifier,
    appendHighlight: Boolean = false,
) {
    // The append action runs while the items are being added, before any of them is placed, and
    // again each time this scope builds the grid.
    if (appendHighlight) {
        container.appendHighlightUiAction.onClick()
    }
    // With spanCount 4, a compact width gives span 2, so two items per row. With spanCount 1,
    // minOf keeps the span at 1, so it never exceeds the grid's column count.
    val span = if (isCompact) minOf(2, spanCount) else 1
    // Items are keyed by id, so ids must be unique within the grid; the lazy grid rejects a key
    // that is already used.
    items(container.items, key = { it.id }, span = { GridItemSpan(span) }) { item ->
        ContainerItem(item, modifier)
    }
}
