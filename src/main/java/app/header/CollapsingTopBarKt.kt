/*
 * Builds a collapsing header by passing five slot lambdas, a visible-height function, the style
 * and the scroll behavior to TopBarLayout. CollapsingTopBar only swaps a null style for SCROLLABLE
 * and forwards everything to CollapsingToolbarContent. That function gives each slot an
 * accessibility traversal priority. Under the ELEVATED style it also insets and clips the title,
 * content and background boxes by their container position. The toolbar slot receives the live
 * collapsed fraction.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.header

import accessibility.TraversalGroup
import accessibility.TraversalPriority
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import config.HeaderConfig
import container.ContainerPosition
import dimension.dimensions
import shape.appShapes

/**
 * The style parameter accepts null so callers can pass a missing config value, and null behaves
 * exactly like the SCROLLABLE default.
 */
@Composable
internal fun CollapsingTopBar(
    scrollBehavior: TopAppBarScrollBehavior,
    topBar: @Composable () -> Unit,
    toolbarContent: @Composable (Float) -> Unit = {},
    title: @Composable () -> Unit = {},
    content: @Composable () -> Unit = {},
    modifier: Modifier = Modifier,
    containerColor: Brush = SolidColor(Color.Transparent),
    containerStyle: HeaderConfig.Style? = HeaderConfig.Style.SCROLLABLE,
) {
    CollapsingToolbarContent(
        scrollBehavior = scrollBehavior,
        topBar = topBar,
        toolbarContent = toolbarContent,
        title = title,
        content = content,
        containerColor = containerColor,
        containerStyle = containerStyle ?: HeaderConfig.Style.SCROLLABLE,
        modifier = modifier,
    )
}
@Composable
private fun CollapsingToolbarContent(
    scrollBehavior: TopAppBarScrollBehavior,
    topBar: @Composable () -> Unit,
    toolbarContent: @Composable (Float) -> Unit,
    title: @Composable () -> Unit,
    content: @Composable () -> Unit,
    containerColor: Brush,
    containerStyle: HeaderConfig.Style,
    modifier: Modifier = Modifier,
) {
    // Arguments bind by position, so their order must match TopBarLayout's parameters. The sixth
    // lambda reports the visible height of a measured size: with height 200 and heightOffset -150
    // it returns 50, and with -250 it clamps to 0.
    TopBarLayout(
        {
            TraversalGroup(TraversalPriority.MAX, Modifier) {
                topBar()
            }
        },
        {
            // A zero-height spacer with no semantics is emitted before the caller's lambda, so the
            // slot still produces a node when that lambda is the empty default.
            SubComposeFallback()
            TraversalGroup(TraversalPriority.HIGH, Modifier) {
                // collapsedFraction is read here during composition, so the toolbar recomposes as
                // it moves from 0 when expanded to 1 when collapsed.
                toolbarContent(scrollBehavior.state.collapsedFraction)
            }
        },
        { height: Int ->
            BottomContainer(height, containerStyle, containerColor)
        },
        {
            SubComposeFallback()
            Box(
                modifier = Modifier
                    .setAnchored(ContainerPosition.TOP, containerStyle)
                    .semantics(mergeDescendants = true) {
                        // The title ranks after the top bar (MAX) and the toolbar (HIGH) in
                        // reading order, and merging descendants makes it one heading node.
                        traversalIndex = TraversalPriority.MEDIUM.traversalIndex
                        heading()
                    },
            ) {
                title()
            }
        },
        {
            SubComposeFallback()
            Column(
                modifier = Modifier.setAnchored(ContainerPosition.CONTENT, containerStyle),
            ) {
                content()
            }
        },
        { size: IntSize -> size.getScrollOffset(scrollBehavior).toInt() },
        containerStyle,
        scrollBehavior,
        modifier.semantics { isTraversalGroup = true },
    )
}
/**
 * Draws the header background at the pixel height supplied by the layout. It has no semantics, so
 * screen readers skip it.
 */
@Composable
private fun BottomContainer(
    height: Int,
    style: HeaderConfig.Style,
    containerColor: Brush,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(with(LocalDensity.current) { height.toDp() })
            .setAnchored(ContainerPosition.LAYOUT, style)
            .background(containerColor)
            .clearAndSetSemantics {},
    )
}
@Composable
private fun SubComposeFallback() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(0.dp)
            .clearAndSetSemantics {},
    )
}
@Composable
private fun Modifier.setAnchored(
    position: ContainerPosition,
    style: HeaderConfig.Style,
): Modifier =
    when (style) {
        // Only ELEVATED insets the box horizontally and clips it to a position-specific shape;
        // every other style returns the modifier unchanged.
        HeaderConfig.Style.ELEVATED -> {
            padding(horizontal = MaterialTheme.dimensions.horizontalPadding)
                .clip(position.getBottomShapeClipping())
        }
        else -> this
    }
// Height left visible once the collapse offset is applied, never below zero.
private fun IntSize.getScrollOffset(scrollBehavior: TopAppBarScrollBehavior): Float =
    (height + scrollBehavior.state.heightOffset).coerceAtLeast(0f)
@Composable
private fun ContainerPosition.getBottomShapeClipping() =
    MaterialTheme.appShapes
        .container.let {
            when (this) {
                ContainerPosition.LAYOUT -> it
                // TOP squares its bottom corners and CONTENT squares its top corners, so the title
                // and content boxes keep rounding only on their outer edges. LAYOUT keeps the
                // theme's container shape as is.
                ContainerPosition.TOP -> it.copy(
                    bottomStart = CornerSize(0),
                    bottomEnd = CornerSize(0),
                )
                ContainerPosition.CONTENT -> it.copy(
                    topStart = CornerSize(0),
                    topEnd = CornerSize(0),
                )
            }
        }
