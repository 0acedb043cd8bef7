/*
 * Lays out a collapsing header in a SubcomposeLayout. The toolbar, cover, expanded titles and
 * bottom content are each subcomposed and measured under the same constraints, and their heights
 * decide where the bottom container starts. While the container slot is composed, the scroll
 * behavior's heightOffsetLimit is set from those heights, which bounds how far scrolling can
 * collapse the header. The caller's heightAdapter turns the packed size into the final height, and
 * each layer is then placed with its own z-index.
 */
package app.header

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.layout.subcomposeSlot
import app.theme.space.spacing
import app.ui.model.HeaderBottomUiModel
import app.ui.model.HeaderBottomUiModel.HeaderBehavior

private fun collapsingLayout(
    topBar: @Composable () -> Unit,
    cover: @Composable () -> Unit,
    expandedTitles: @Composable () -> Unit,
    bottomContent: @Composable () -> Unit,
    maxHeightTitlesMargin: Dp,
    heightAdapter: (IntSize) -> Int,
    bottomContainer: @Composable (offset: Int) -> Unit,
    bottomBehavior: HeaderBottomUiModel.HeaderBehavior,
    scrollBehavior: TopAppBarScrollBehavior,
    subcomposeScope: SubcomposeMeasureScope,
    constraint: Constraints,
): MeasureResult {

    val toolbarPlaceables =
        subcomposeScope.subcomposeSlot(CollapsingTopBarLayer.TOOLBAR, constraint, topBar)
    // Heights come from measureMaxSize, whose height is the last placeable's height.
    val toolbarHeight = toolbarPlaceables.measureMaxSize().height

    val coverPlaceables =
        subcomposeScope.subcomposeSlot(CollapsingTopBarLayer.COVER, constraint, cover)
    val coverHeight = coverPlaceables.measureMaxSize().height

    val expandedTitlesPlaceables = subcomposeScope.subcomposeSlot(
        CollapsingTopBarLayer.EXPANDED_TITLES,
        constraint,
        expandedTitles
    )
    val expandedTitlesHeight = expandedTitlesPlaceables.measureMaxSize().height

    val bottomContentPlaceables = subcomposeScope.subcomposeSlot(
        CollapsingTopBarLayer.BOTTOM_CONTENT,
        constraint,
        bottomContent
    )
    val bottomContentSize = bottomContentPlaceables.measureMaxSize()
    // The expanded titles count toward the bottom content height, e.g. titles 48 plus content 40
    // gives 88.
    val bottomContentHeight = expandedTitlesHeight + bottomContentSize.height

    // The overlap is 0 unless the behavior is ELEVATED, and it becomes 0 if it is taller than the
    // cover. Example: content 88 and overlap 8 give lazyPosition 80; with cover 200 and toolbar
    // 56, the offset is 80 + 200 = 280.
    val anchoredHeight = anchoredHeightWithinCover(
        anchoredHeight = with(subcomposeScope) { maxHeightTitlesMargin.roundToPx() },
        coverHeight = coverHeight
    )
    //Position from where the container will start collapsing
    val lazyPosition = bottomContentHeight - anchoredHeight
    //Position from where the children will start collapsing
    val bottomContainerOffset = lazyPosition + coverHeight.coerceAtLeast(toolbarHeight)

    // The scroll limit is computed inside remember, so it runs again only when the key sum
    // changes, not on every measure pass.
    val container = subcomposeScope.subcomposeSlot(
        slotId = CollapsingTopBarLayer.BOTTOM_CONTAINER,
        constraints = constraint,
        content = {
            bottomContainer(bottomContentHeight)
            remember(bottomContainerOffset + bottomBehavior.ordinal) {
                updateScrollOffset(
                    coverHeight = coverHeight,
                    toolbarHeight = toolbarHeight,
                    bottomContentHeight = bottomContentHeight,
                    bottomContentSizeHeight = bottomContentSize.height,
                    bottomBehavior = bottomBehavior,
                    scrollBehavior = scrollBehavior
                )
            }
        }
    )

    // Width is the widest bottom-content placeable and height is bottomContainerOffset, clamped at
    // zero; an empty bottom-content list leaves IntSize.Zero.
    val containerSize = bottomContentPlaceables.fold(IntSize.Zero) { acc, placeable ->
        packSize(
            width = acc.width.coerceAtLeast(placeable.measuredWidth),
            height = bottomContainerOffset
        )
    }
    // Example: if heightAdapter returns 280, reservedHeight is 280 - 80 = 200.
    val totalHeight = heightAdapter(containerSize)
    val reservedHeight = totalHeight - lazyPosition
    val totalWidth = containerSize.width

    // Z order from top to bottom: toolbar (4), titles and bottom content (3), container (2), cover
    // (1).
    return subcomposeScope.layout(totalWidth, totalHeight) {
        toolbarPlaceables.forEach {
            it.place(0, 0, 4f)
        }
        coverPlaceables.forEach {
            // The cover's bottom edge sits at reservedHeight. As totalHeight shrinks, y goes
            // negative and the cover slides up under the toolbar.
            val y = reservedHeight - coverHeight
            it.place(0, y, 1f)
        }
        container.forEach {
            // The container starts anchoredHeight above the cover's bottom edge, so it overlaps
            // the cover by that amount.
            val y = reservedHeight - anchoredHeight
            it.place(0, y, 2f)
        }
        expandedTitlesPlaceables.forEach {
            val y = reservedHeight - anchoredHeight
            it.place(0, y, 3f)
        }
        bottomContentPlaceables.forEach {
            // Bottom content stays pinned to the layout's bottom edge.
            val y = totalHeight - bottomContentSize.height
            it.place(0, y, 3f)
        }
    }
}

@Composable
fun CollapsingTopBarSubComposeLayout(
    topBar: @Composable () -> Unit,
    cover: @Composable () -> Unit,
    bottomContainer: @Composable (offset: Int) -> Unit,
    expandedTitles: @Composable () -> Unit,
    bottomContent: @Composable () -> Unit,
    heightAdapter: (IntSize) -> Int,
    bottomBehavior: HeaderBottomUiModel.HeaderBehavior,
    scrollBehavior: TopAppBarScrollBehavior,
    modifier: Modifier,
) {
    // getAnchoredOverlap reads MaterialTheme, so it must run here in composition and not in the
    // measure lambda.
    val maxHeightTitlesMargin = bottomBehavior.getAnchoredOverlap()
    SubcomposeLayout(modifier = modifier) { constraints ->
        collapsingLayout(
            topBar,
            cover,
            expandedTitles,
            bottomContent,
            maxHeightTitlesMargin,
            heightAdapter,
            bottomContainer,
            bottomBehavior,
            scrollBehavior,
            this,
            constraints
        )
    }
}

private fun updateScrollOffset(
    coverHeight: Int,
    toolbarHeight: Int,
    bottomContentHeight: Int,
    bottomContentSizeHeight: Int,
    bottomBehavior: HeaderBottomUiModel.HeaderBehavior,
    scrollBehavior: TopAppBarScrollBehavior,
) {
    // Example: cover 200, toolbar 56 and content 88 give 232; if the cover is not taller than the
    // toolbar, only the content height can collapse.
    val collapsibleHeight = if (coverHeight > toolbarHeight) {
        coverHeight + bottomContentHeight - toolbarHeight
    } else {
        bottomContentHeight
    }
    val maxScroll = when (bottomBehavior) {
        // STICKY keeps the bottom content visible, e.g. 232 - 40 = 192.
        HeaderBottomUiModel.HeaderBehavior.STICKY ->
            collapsibleHeight.toFloat() - bottomContentSizeHeight
        else ->
            collapsibleHeight.toFloat()
    }
    // The limit is stored as a negative value, e.g. -192. Writing it only on change avoids a
    // needless state write when the limit already matches.
    if (scrollBehavior.state.heightOffsetLimit != -maxScroll) {
        scrollBehavior.state.heightOffsetLimit = -maxScroll
    }
}

@Composable
private fun HeaderBehavior.getAnchoredOverlap(): Dp {
    return when (this) {
        HeaderBehavior.ELEVATED -> MaterialTheme.spacing.elevation
        else -> 0.dp
    }
}

// An overlap taller than the cover is ignored
private fun anchoredHeightWithinCover(anchoredHeight: Int, coverHeight: Int): Int {
    return if (anchoredHeight > coverHeight) 0 else anchoredHeight
}

fun List<Placeable>.measureMaxSize(): IntSize {
    return fold(IntSize.Zero) { acc, placeable ->
        packSize(
            width = maxOf(acc.width, placeable.measuredWidth),
            height = placeable.measuredHeight
        )
    }
}

/**
 * Negative sizes are clamped to zero.
 */
private fun packSize(width: Int, height: Int): IntSize {
    return IntSize(width.coerceAtLeast(0), height.coerceAtLeast(0))
}
