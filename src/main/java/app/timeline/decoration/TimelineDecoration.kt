/*
 * Draws the vertical track beside one timeline row: a 2dp line split around a circular dot. The
 * public BoxScope.TimelineSection fills its parent and passes everything to TimeLineContent.
 * TimeLineContent works out the dot size, the two line colours and the dot offset. It then shapes
 * the track with timelineBox and draws the private TimelineSection and TimelineDot inside it.
 * Callers render one call per row, with the same count and selectedIndex.
 */
package app.timeline.decoration

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.PaintColor as ColorToken
import app.ui.modifier.toComposeColor
import theme.appColors

/**
 * Width of both line segments.
 */
private val lineWidth = 2.dp
/**
 * Diameter of an unselected dot.
 */
private val defaultDotPadding = 8.dp
/**
 * Diameter of the selected dot, and also the track width in timelineBox, so either dot fits inside
 * the track.
 */
private val selectedDotPadding = 12.dp

@Composable
private fun TimeLineContent(
    width: Dp,
    dotPadding: Dp?,
    itemVerticalPadding: PaddingValues,
    index: Int,
    count: Int,
    selectedIndex: Int?,
    color: ColorToken?,
    isSelected: Boolean
) {
    val dotSize = if (index == selectedIndex) selectedDotPadding else defaultDotPadding
    // The lower segment is coloured only for rows strictly before the selection, and the upper one
    // for the selected row too, so the coloured line stops at the selected dot. A null
    // selectedIndex becomes -1, which makes both flags false.
    val lineColor = getTimelineColor(index < (selectedIndex ?: -1), selectedIndex, color)
    val upperLineColor = getTimelineColor(index <= (selectedIndex ?: -1), selectedIndex, color)

    // With 16dp top padding and no dotPadding, an 8dp dot gives 16 + 24 − 2 = 38dp and the
    // selected 12dp dot gives 16 + 20 − 3 = 33dp. A dotPadding of 10dp with an 8dp dot gives 16 +
    // 5 − 2 = 19dp.
    val dotOffset = dotOffset(dotPadding, itemVerticalPadding.calculateTopPadding(), dotSize, index, selectedIndex)

    Box(
        modifier = Modifier
            .width(width)
            .fillMaxHeight()
    ) {
        // TopCenter centres the line and the dot horizontally in the 12dp track.
        Box(
            modifier = Modifier
                .timelineBox(dotSize, dotOffset, index, count, isSelected),
            contentAlignment = Alignment.TopCenter
        ) {

            TimelineSection(
                dotOffset = dotOffset,
                upperColor = upperLineColor,
                lowerColor = lineColor
            )

            // Drawn after the line so it paints on top, in the upper colour.
            TimelineDot(
                index = index,
                offset = dotOffset,
                size = dotSize,
                color = upperLineColor
            )
        }
    }
}

@Composable
fun BoxScope.TimelineSection(
    width: Dp,
    dotPadding: Dp?,
    itemVerticalPadding: PaddingValues,
    index: Int,
    count: Int,
    selectedIndex: Int?,
    color: ColorToken?,
    isSelected: Boolean
) {
    // matchParentSize follows the enclosing Box's size without adding to its measurement, so the
    // track stretches to the row height.
    Box(modifier = Modifier.matchParentSize()) {
        TimeLineContent(
            width = width,
            dotPadding = dotPadding,
            itemVerticalPadding = itemVerticalPadding,
            index = index,
            count = count,
            selectedIndex = selectedIndex,
            color = color,
            isSelected = isSelected
        )
    }
}

// Line segment above the dot, followed by the segment filling the rest of the height.
@Composable
private fun TimelineSection(
    dotOffset: Dp,
    upperColor: Color,
    lowerColor: Color
) {
    // The first spacer ends where the dot starts, and the second takes the remaining height of the
    // track box.
    Column {
        Spacer(
            modifier = Modifier
                .width(lineWidth)
                .height(dotOffset)
                .background(upperColor)
        )

        Spacer(
            modifier = Modifier
                .width(lineWidth)
                .fillMaxHeight()
                .background(lowerColor)
        )
    }
}

@Composable
private fun TimelineDot(
    index: Int,
    offset: Dp,
    size: Dp,
    color: Color
) {
    Canvas(
        modifier = Modifier
            .padding(
                top = if (index == 0) {
                    0.dp
                } else {
                    offset
                }
            )
            .size(size)
    ) {
        drawCircle(color)
    }
}

@Composable
private fun getDefaultTimelineColor(): Color = MaterialTheme.appColors.content.secondary

// Distance from the top of the row to the top of the dot.
private fun dotOffset(
    dotPadding: Dp?,
    itemVerticalPadding: Dp,
    dotSize: Dp,
    index: Int,
    selectedIndex: Int?
) = itemVerticalPadding + (dotPadding?.div(2) ?: if (selectedIndex == index) 20.dp else 24.dp) - dotSize / 4

@Composable
private fun getTimelineColor(
    isSelected: Boolean,
    selectedIndex: Int?,
    color: ColorToken?,
): Color = color?.let {
    // With no token the result is the default colour. With a token but no selection, the token is
    // used on every row. With both, the token is used only when isSelected is true.
    selectedIndex?.let { if (isSelected) color.toComposeColor() else getDefaultTimelineColor() } ?: color.toComposeColor()
} ?: getDefaultTimelineColor()

// The first item's line starts at the dot; the last one stops at the dot unless isSelected is set.
@Composable
private fun Modifier.timelineBox(
    dotSize: Dp,
    dotOffset: Dp,
    index: Int,
    count: Int,
    isSelected: Boolean
): Modifier = when (index) {
    // With count 1, index 0 takes this branch, so a single row is shaped like a first row.
    0 -> width(selectedDotPadding)
        .fillMaxHeight()
        .padding(top = dotOffset)

    // An unselected last row is dotOffset + dotSize tall, so its line ends at the dot's bottom
    // edge.
    count - 1 ->
        if (isSelected) width(selectedDotPadding)
            .fillMaxHeight()
        else width(selectedDotPadding)
            .height(dotOffset + dotSize)

    else -> width(selectedDotPadding)
        .fillMaxHeight()
}
