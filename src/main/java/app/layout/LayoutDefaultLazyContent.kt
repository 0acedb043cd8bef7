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
import view.theme.breakpoint.Breakpoint
import breakpoints.breakpoint
import app.ui.container.ContainerFooter
import app.ui.container.ContainerHeader
import components.addContainerItems
import kotlinx.coroutines.flow.distinctUntilChanged
import model.CarouselContainer
import model.CarouselContainer.HeaderContainer
import model.CarouselContainer.VerticalContainer
import widgets.Mosaic
import mosaic.columnCount
import app.theme.space.LayoutSpacings
import spacing.spacings
import theme.AppTheme

@Composable
fun LayoutDefaultLazyContent(
    containers: List<CarouselContainer>,
    scaffoldPaddingValues: PaddingValues,
    hasHeader: Boolean,
    onScrollToIndexRequested: (Int) -> Unit,
    modifier: Modifier = Modifier,
    lazyGridState: LazyGridState = rememberLazyGridState(),
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior()
) {
    val breakpoint = AppTheme.breakpoint
    val spacings = AppTheme.spacings
    val spacing = spacings.layoutSpacings
    // Top padding comes from the scaffold so the first row starts below its top bar, while bottom
    // padding is the layout's own.
    val contentPadding =
        PaddingValues(
            start = spacing.containerItemHorizontal,
            top = scaffoldPaddingValues.calculateTopPadding(),
            end = spacing.containerItemHorizontal,
            bottom = spacing.contentBottom
        )
    // Keyed on the grid state so a new state starts again from false instead of carrying over a
    // stale bottom flag.
    val isAtBottom = remember(lazyGridState) { mutableStateOf(false) }

    // Tracks whether the last item of the grid is fully visible.
    LaunchedEffect(lazyGridState) {
        // Only a change of the first visible index re-runs the check, so scrolling within one
        // item, or a size change with the same first item, leaves isAtBottom as it was.
        snapshotFlow { lazyGridState.firstVisibleItemIndex }
            .distinctUntilChanged()
            .collect { _ ->
                isAtBottom.value = lazyGridState.layoutInfo.visibleItemsInfo.lastOrNull {
                    // The last item counts as reached only when its bottom edge lies inside the
                    // viewport; a partly visible last item keeps isAtBottom false. An empty grid
                    // gives null against -1, so it is false too.
                    it.offset.y + it.size.height <= lazyGridState.layoutInfo.viewportEndOffset
                }?.index == lazyGridState.layoutInfo.totalItemsCount - 1
            }
    }

    Mosaic(
        modifier,
        contentPadding,
        Arrangement.spacedBy(0.dp),
        Arrangement.spacedBy(spacings.columnGap),
        lazyGridState,
        flingBehavior,
    ) {
        addGridItems(
            containers = containers,
            spacing = spacing,
            breakpoint = breakpoint,
            hasHeader = hasHeader,
            isAtBottom = isAtBottom.value
        )

        // Runs on every content-lambda pass, so the callback can fire repeatedly with the same
        // value; 0 means no vertical container asked for a position greater than 0. Example:
        // indexToScrollTo 3 with an expand button gives 3 + 1 + 1 = 5.
        onScrollToIndexRequested(
            containers.filterIsInstance<VerticalContainer>()
                .firstOrNull { it.indexToScrollTo > 0 }
                ?.let { container ->
                    val showExpand = if (container.expandButton == null) 0 else 1
                    // The header row is always counted.
                    val addHeader = 1

                    (container.indexToScrollTo + showExpand + addHeader)
                } ?: 0)
    }
}

private fun LazyGridScope.addGridItems(
    containers: List<CarouselContainer>,
    spacing: LayoutSpacings,
    breakpoint: Breakpoint,
    hasHeader: Boolean,
    isAtBottom: Boolean
) {
    // Each container adds, in order, a spacer, an optional header, its items and an optional
    // footer; the scroll index arithmetic depends on this order.
    containers.forEach { container ->
        addSpacerItem(breakpoint)
        container.header?.let { addGridHeader(container = it, breakpoint, hasHeader) }
        addContainerItems(container, columnCount(breakpoint), breakpoint, spacing, hasHeader, isAtBottom)
        addGridFooter(container, breakpoint)
    }
}

private fun LazyGridScope.addSpacerItem(
    breakpoint: Breakpoint
) {
    // Spans every column so the spacer takes a row of its own.
    item(span = { GridItemSpan(columnCount(breakpoint)) }) {
        Spacer(Modifier.height(AppTheme.spacings.layoutSpacings.itemToItemVertical))
    }
}

private fun LazyGridScope.addGridHeader(
    container: HeaderContainer,
    breakpoint: Breakpoint,
    hasHeader: Boolean
) {
    item(span = { GridItemSpan(columnCount(breakpoint)) }) {
        ContainerHeader(
            container,
            Modifier.fillMaxWidth().padding(bottom = AppTheme.spacings.sectionGap),
            hasHeader
        )
    }
}

private fun LazyGridScope.addGridFooter(
    container: CarouselContainer,
    breakpoint: Breakpoint
) {
    // Containers without a footer add no grid item at all.
    val footer = container.footer ?: return
    item(span = { GridItemSpan(columnCount(breakpoint)) }) {
        ContainerFooter(
            footer,
            Modifier.fillMaxWidth().padding(top = AppTheme.spacings.sectionGap)
        )
    }
}
