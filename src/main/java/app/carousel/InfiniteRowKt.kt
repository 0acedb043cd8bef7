/*
 * Lays out a horizontally scrolling carousel whose items can repeat without end and can shrink as
 * they move along the viewport. InfiniteRow converts sizes to pixels, builds a snapping fling
 * behavior and keeps a snapshot of the visible items, which a LaunchedEffect refreshes on each
 * scroll position change. Each composed item finds itself in that snapshot by index, and
 * getItemScale turns its offset and width into a scale applied through a graphics layer.
 * infiniteRowItems maps every lazy index back to a real item index, so callers receive both.
 */
package app.carousel

import androidx.compose.animation.core.spring
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.gestures.snapping.snapFlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dimens.carouselViewportWidth
import kotlinx.coroutines.flow.distinctUntilChanged
import app.ui.card.RfLazyRow
import paddings.startPadding
import rowscale.itemScale
import rowscale.minItemScale
import rowscroll.CarouselScrollConfig
import rowscroll.carouselScrollModifier
import rowstate.rememberInfiniteRowState
import rowstate.toRealIndex
import stable.StableList
import app.theme.space.rfSpace

/**
 * For each item, callers get the lazy index, the real index, the item's layout info from the
 * latest snapshot (null when the item is absent from it) and a modifier carrying the scale, which
 * they must apply for scaling to show. The default state is built from isInfinite, itemCount,
 * itemWidth and contentPadding.
 */
@Composable
fun InfiniteRow(
    itemCount: Int,
    itemWidth: Dp?,
    modifier: Modifier = Modifier,
    isScaleEnabled: Boolean = false,
    isInfinite: Boolean = true,
    spacing: Dp = MaterialTheme.rfSpace.layoutSpacings.contentHorizontal,
    contentPadding: PaddingValues = PaddingValues(),
    state: LazyListState = rememberInfiniteRowState(isInfinite, itemCount, itemWidth, contentPadding),
    scrollConfig: CarouselScrollConfig? = null,
    itemContent: @Composable LazyItemScope.(index: Int, realIndex: Int, itemInfo: LazyListItemInfo?, modifier: Modifier) -> Unit,
) {
    val density = LocalDensity.current
    val viewportWidthPx = with(density) { carouselViewportWidth().toPx() }
    // A null itemWidth stays null here, so getItemScale falls back on each item's measured size.
    val itemWidthPx = with(density) { itemWidth?.roundToPx() }
    val spacingPx = with(density) { spacing.toPx() }
    val startPaddingPx = with(density) { contentPadding.startPadding().toPx() }
    val flingBehavior = rememberCarouselFlingBehavior(state)

    // Holds a copy of the visible items that is refreshed on every scroll step, so item scales
    // computed from it follow the current item offsets. A small scroll moves the same item objects
    // in the same list, so each refresh counts as a change.
    var visibleItems by remember(state) { mutableStateOf(state.layoutInfo.visibleItemsInfo, neverEqualPolicy()) }

    // Refresh the visible items snapshot whenever the scroll position changes. Keyed on the
    // position, not on the layout, since the refresh itself lays the row out again.
    LaunchedEffect(state) {
        // Pairing index with offset makes a scroll within one item still emit;
        // distinctUntilChanged drops emissions where neither value moved.
        snapshotFlow { state.firstVisibleItemIndex to state.firstVisibleItemScrollOffset }
            .distinctUntilChanged()
            .collect { visibleItems = state.layoutInfo.visibleItemsInfo }
    }

    RfLazyRow(
        contentPadding,
        state,
        getHorizontalArrangement(isScaleEnabled, spacing),
        flingBehavior,
        modifier.then(carouselScrollModifier(itemCount, state, scrollConfig)),
    ) {
        infiniteRowContent(
            itemCount,
            isInfinite,
            isScaleEnabled,
            spacingPx,
            itemWidthPx,
            startPaddingPx,
            viewportWidthPx,
            StableList(visibleItems),
        ) { index, realIndex, itemInfo, itemModifier ->
            itemContent(index, realIndex, itemInfo, itemModifier)
        }
    }
}

// Scaled items handle their own spacing, so no gap is added between them
private fun getHorizontalArrangement(isScaleEnabled: Boolean, spacing: Dp): Arrangement.HorizontalOrVertical =
    if (isScaleEnabled) Arrangement.spacedBy(0.dp) else Arrangement.spacedBy(spacing)

/**
 * graphicsLayer scales only the drawing, so a scaled item keeps its laid-out width and its
 * neighbours do not shift. With scaling off, the empty Modifier is returned.
 */
@Composable
private fun getItemModifiers(
    isScaleEnabled: Boolean,
    spacingPx: Float,
    itemWidthPx: Int?,
    startPaddingPx: Float,
    viewportWidthPx: Float,
    itemInfo: LazyListItemInfo?,
): Modifier =
    if (isScaleEnabled) {
        val scale = getItemScale(startPaddingPx, viewportWidthPx, spacingPx, itemWidthPx, itemInfo)
        Modifier.graphicsLayer {
            scaleX = scale
            scaleY = scale
        }
    } else {
        Modifier
    }

@Composable
private fun getItemScale(
    startPaddingPx: Float,
    viewportWidthPx: Float,
    spacingPx: Float,
    itemWidthPx: Int?,
    itemInfo: LazyListItemInfo?,
): Float {
    // Width falls back from the given width to the measured size and then to 100 px. An item
    // missing from the snapshot with no itemWidth is therefore scaled as a 100 px item at offset
    // 0.
    val itemWidth = itemWidthPx ?: itemInfo?.size ?: 100
    val minScale = minItemScale(spacingPx, itemWidth)
    return itemScale(itemWidth, itemInfo?.offset ?: 0, startPaddingPx, viewportWidthPx, minScale)
}

private fun LazyListScope.infiniteRowContent(
    itemCount: Int,
    isInfinite: Boolean,
    isScaleEnabled: Boolean,
    spacingPx: Float,
    itemWidthPx: Int?,
    startPaddingPx: Float,
    viewportWidthPx: Float,
    visibleItems: StableList<LazyListItemInfo>,
    itemContent: @Composable LazyItemScope.(index: Int, realIndex: Int, itemInfo: LazyListItemInfo?, modifier: Modifier) -> Unit,
) {
    // Including the lazy index keeps keys distinct even though many indices share one real index
    // in an infinite row; index 12, for example, gets "12 - " followed by its real index.
    infiniteRowItems(
        isInfinite = isInfinite,
        itemCount = itemCount,
        key = { index, realIndex -> "$index - $realIndex" },
    ) { index, realIndex ->
        val itemInfo = visibleItems.firstOrNull { it.index == index }
        val itemModifier = getItemModifiers(isScaleEnabled, spacingPx, itemWidthPx, startPaddingPx, viewportWidthPx, itemInfo)
        Row {
            itemContent(index, realIndex, itemInfo, Modifier.then(itemModifier))
        }
    }
}

private fun LazyListScope.infiniteRowItems(
    isInfinite: Boolean,
    itemCount: Int,
    key: (index: Int, realIndex: Int) -> Any = { index, _ -> index },
    contentType: (index: Int, realIndex: Int) -> Any? = { _, _ -> null },
    content: @Composable LazyItemScope.(index: Int, realIndex: Int) -> Unit,
) {
    // An infinite row exposes a huge item count; each index is mapped back onto the real items
    items(
        count = if (isInfinite) Int.MAX_VALUE else itemCount,
        key = { key(it, toRealIndex(it, itemCount)) },
        contentType = { contentType(it, toRealIndex(it, itemCount)) },
    ) { index ->
        content(index, toRealIndex(index, itemCount))
    }
}

/**
 * Snaps flings to items using the list's layout: a fast fling decays along a spline, and the final
 * settle runs a spring of stiffness 1500. The behavior is remembered and rebuilt only when the
 * snap provider, decay spec or density changes.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun rememberCarouselFlingBehavior(state: LazyListState): TargetedFlingBehavior {
    val snapLayoutInfoProvider = remember(state) { SnapLayoutInfoProvider(state) }
    val density = LocalDensity.current
    val highVelocityAnimationSpec = rememberSplineBasedDecay<Float>()
    return remember(snapLayoutInfoProvider, highVelocityAnimationSpec, density) {
        snapFlingBehavior(
            snapLayoutInfoProvider,
            highVelocityAnimationSpec,
            spring(stiffness = 1500f),
        )
    }
}
