/*
 * Renders a list of carousel containers as one lazy vertical grid whose column count follows the
 * window-width breakpoint. The composable builds the padding from theme spacings and watches the
 * grid state to learn whether its last item is fully visible. It passes that flag and the
 * containers to addGridItems, which emits per container a full-width spacer, an optional header,
 * the container's own items and an optional footer. It also reports a grid index to scroll to,
 * taken from the first vertical container with a positive indexToScrollTo.
 */
package app.layout

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.MaterialTheme
import view.theme.breakpoint.Breakpoint
import view.theme.breakpoint.BreakpointWidth
import view.theme.breakpoint.getRfBreakpoint
import app.ui.container.ContainerFooter
import app.ui.container.ContainerHeader
import app.ui.container.addContainer
import kotlinx.coroutines.flow.distinctUntilChanged
import app.ui.model.CarouselComponent
import app.theme.space.RfLayoutSpacings
import app.theme.space.rfSpace

@Composable
fun LayoutDefaultLazyContent(
    containers: List<CarouselComponent>,
    scaffoldPaddingValues: PaddingValues,
    hasHeader: Boolean,
    onScrollToIndexRequested: (Int) -> Unit,
    modifier: Modifier = Modifier,
    lazyGridState: LazyGridState = rememberLazyGridState(),
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior()
) {
    val breakpoint = MaterialTheme.getRfBreakpoint()
    val spacings = MaterialTheme.rfSpace
    val spacing = spacings.layoutSpacings
    // The top inset comes from the scaffold so content starts below its bar, while the bottom uses
    // a theme spacing and the scaffold's bottom padding is not applied.
    val contentPadding =
        PaddingValues(
            start = spacing.containerItemHorizontal,
            top = scaffoldPaddingValues.calculateTopPadding(),
            end = spacing.containerItemHorizontal,
            bottom = spacing.contentBottom
        )
    // Keyed on lazyGridState, so passing a different state object starts the flag again at false.
    val isAtBottom = remember(lazyGridState) { mutableStateOf(false) }

    // Tracks whether the last item of the grid is fully visible.
    LaunchedEffect(lazyGridState) {
        // Every layout change re-runs the check, so scrolling within one item, or a size change
        // with the same first item, also updates isAtBottom.
        snapshotFlow {
            // Finds the last visible item whose bottom edge lies within the viewport and checks
            // that it is the final item: with totalItemsCount 10, a fully shown item 9 gives true,
            // but if item 9 is cut off the match is item 8 and the result is false. An empty grid
            // yields null, which never equals -1.
            lazyGridState.layoutInfo.visibleItemsInfo.lastOrNull {
                it.offset.y + it.size.height <= lazyGridState.layoutInfo.viewportEndOffset
            }?.index == lazyGridState.layoutInfo.totalItemsCount - 1
        }
            .distinctUntilChanged()
            .collect { atBottom ->
                isAtBottom.value = atBottom
            }
    }

    // Reading isAtBottom.value inside this content block makes the items rebuild when the flag
    // changes.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columnCount(breakpoint)),
        modifier = modifier,
        state = lazyGridState,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalArrangement = Arrangement.spacedBy(spacings.layoutSpacings.contentHorizontal),
        flingBehavior = flingBehavior,
    ) {
        addGridItems(
            containers = containers,
            spacing = spacing,
            breakpoint = breakpoint,
            hasHeader = hasHeader,
            isAtBottom = isAtBottom.value
        )

        // Runs each time the grid's content block is evaluated. Example: indexToScrollTo 5 with an
        // expand button gives 5 + 1 + 1 = 7, and with no vertical container having a positive
        // index the callback receives 0.
        onScrollToIndexRequested(
            containers.filterIsInstance<CarouselComponent.Vertical>()
                .firstOrNull { it.indexToScrollTo > 0 }
                ?.let { container ->
                    val showExpand = if (container.expandButton == null) 0 else 1
                    // The header row is always counted.
                    val addHeader = 1

                    (container.indexToScrollTo + showExpand + addHeader)
                } ?: 0)
    }
}

/**
 * Items are appended in a fixed order per container, so each one shifts the grid index of
 * everything after it.
 */
private fun LazyGridScope.addGridItems(
    containers: List<CarouselComponent>,
    spacing: RfLayoutSpacings,
    breakpoint: Breakpoint,
    hasHeader: Boolean,
    isAtBottom: Boolean
) {
    containers.forEach { container ->
        addSpacerItem(breakpoint)
        // A container without a header adds no header row.
        container.header?.let { addGridHeader(container = it, breakpoint, hasHeader) }
        // The column count is passed on so the container's items can size their spans against the
        // same grid.
        addContainer(container, columnCount(breakpoint), breakpoint, spacing, hasHeader, isAtBottom)
        addGridFooter(container, breakpoint)
    }
}

private fun LazyGridScope.addSpacerItem(
    breakpoint: Breakpoint
) {
    // Spanning all columns keeps the spacer on a row of its own.
    item(span = { GridItemSpan(columnCount(breakpoint)) }) {
        Spacer(Modifier.height(MaterialTheme.rfSpace.layoutSpacings.section))
    }
}

private fun LazyGridScope.addGridHeader(
    container: CarouselComponent.Header,
    breakpoint: Breakpoint,
    hasHeader: Boolean
) {
    item(span = { GridItemSpan(columnCount(breakpoint)) }) {
        ContainerHeader(
            container,
            Modifier.fillMaxWidth().padding(bottom = MaterialTheme.rfSpace.layoutSpacings.containerItemVertical),
            hasHeader
        )
    }
}

private fun LazyGridScope.addGridFooter(
    container: CarouselComponent,
    breakpoint: Breakpoint
) {
    // Containers without a footer add no item at all.
    val footer = container.footer ?: return
    item(span = { GridItemSpan(columnCount(breakpoint)) }) {
        ContainerFooter(
            footer,
            Modifier.fillMaxWidth().padding(top = MaterialTheme.rfSpace.layoutSpacings.containerItemVertical)
        )
    }
}

/** Grid columns per window width: the mosaic spreads its items over them. */
private fun columnCount(breakpoint: Breakpoint): Int = when (breakpoint.windowWidth) {
    BreakpointWidth.Compact -> 2
    // Every width other than Compact and Medium falls through to four columns.
    BreakpointWidth.Medium -> 3
    else -> 4
}
