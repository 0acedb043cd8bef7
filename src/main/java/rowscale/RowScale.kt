/*
 * Pure scale maths for a scaled row: a floor for each item, and the scale at a given scroll
 * offset.
 */
package rowscale

import kotlin.math.abs

/** Smallest scale of a scaled row's item: it shrinks by the spacing the row leaves out between items. */
fun minItemScale(spacingPx: Float, itemWidth: Int): Float =
    if (itemWidth <= 0) 1f else ((itemWidth - spacingPx) / itemWidth).coerceIn(0f, 1f)

/**
 * Full size for the item at the row's start, shrinking linearly to [minScale] as its offset moves one
 * viewport width away from there.
 */
fun itemScale(itemWidth: Int, offset: Int, startPaddingPx: Float, viewportWidthPx: Float, minScale: Float): Float {
    val distance = abs(offset - startPaddingPx)
    val range = maxOf(viewportWidthPx - itemWidth, itemWidth.toFloat(), 1f)
    // Example: width 200 and spacing 20 give min 0.9; offset 300 at padding 0 in an 800 viewport
    // gives range 600, so the scale is 0.95.
    return 1f - (1f - minScale) * (distance / range).coerceIn(0f, 1f)
}
