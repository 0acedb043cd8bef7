/*
 * Shows a colored bubble above a pixel anchor, with a triangle pointer under it in the same color.
 * RfTooltip records the bubble's measured size in remembered state. Its offset lambda reads that
 * height and lifts the whole column so the pointer's bottom edge sits at anchor.y. ShapedBox gives
 * the bubble and the pointer the same clip, shadow and fill. TooltipIndicator moves the pointer
 * sideways to anchor.x.
 */
package com.talviren.design.compose.widgets.tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.talviren.design.compose.shape.TriangleShape
import com.talviren.design.compose.theming.colors.rfColors
import com.talviren.design.compose.theming.space.rfSpacing

/**
 * Used as the shadow elevation in ShapedBox for both the bubble and the pointer.
 */
private val indicatorHeight = 2.dp

@Suppress("MagicNumber")
@Composable
fun RfTooltip(
    anchor: IntOffset,
    offset: Dp = MaterialTheme.rfSpacing.medium,
    color: Color = MaterialTheme.rfColors.tooltip,
    content: @Composable BoxScope.() -> Unit,
) {
    // The size starts at zero, so the first placement ignores the bubble's height. Each reported
    // size updates this state, and the offset lambda then places the column again.
    var tooltipSize by remember { mutableStateOf(IntSize(0, 0)) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = offset,
            )
            // Places the tooltip above the anchor, leaving room for the indicator
            .offset {
                // Lifts the column so the box ends above anchor.y. The 24 here is in dp, converted
                // to pixels. For example, at density 1, anchor.y 500 and box height 120 give y = 356.
                IntOffset(
                    x = 0,
                    y = anchor.y - tooltipSize.height - 24.dp.roundToPx(),
                )
            },
    ) {
        ShapedBox(
            modifier = Modifier
                .fillMaxWidth()
                .onSizeChanged {
                    // Only the bubble's size is stored here; the pointer's height is covered by
                    // the fixed 24 dp instead.
                    tooltipSize = it
                },
            shape = MaterialTheme.shapes.medium,
            color = color,
            content = content,
        )
        // The 24 dp matches the 24 dp subtracted in the offset above, so the pointer fills the gap
        // between the bubble and anchor.y.
        TooltipIndicator(24.dp, color, anchor)
    }
}

/**
 * Applies the caller's modifier first, then clip, shadow and background in that order on the inner
 * Box. The outer Column only wraps and centers it.
 */
@Composable
private fun ShapedBox(
    modifier: Modifier,
    shape: Shape,
    color: Color,
    content: @Composable BoxScope.() -> Unit,
) {
    Column(
        modifier = Modifier.wrapContentSize(Alignment.Center),
    ) {
        Box(
            modifier = modifier
                .clip(shape)
                .shadow(indicatorHeight)
                .background(color),
            content = content,
        )
    }
}

@Composable
private fun TooltipIndicator(size: Dp, color: Color, anchor: IntOffset) {
    // Converted to pixels so half the width can be taken off in the pixel offset below. For
    // example, 24 dp at density 2 is 48 px, so anchor.x 300 puts the pointer at x 276 inside the
    // padded column.
    val pxSize = with(LocalDensity.current) { size.toPx() }
    ShapedBox(
        modifier = Modifier
            .size(size)
            .offset {
                IntOffset(anchor.x - (pxSize / 2).toInt(), 0)
            },
        shape = TriangleShape(),
        color = color,
        content = {},
    )
}
