/*
 * Turns carousel item size tokens into concrete Dp values during composition. Heights depend on
 * the current window-height breakpoint, and the FULL width is derived from the window width and
 * margins.
 */
package app.carousel

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import app.theme.space.rfSpace
import app.ui.model.CarouselComponent.Carousel
import view.theme.breakpoint.DimensionProvider
import view.theme.breakpoint.WindowHeight
import view.theme.breakpoint.getRfBreakpoint

/**
 * Only XL and XXL resolve to a height, and every other token returns null. Both give 200dp on
 * Compact windows.
 */
@Composable
internal fun Carousel.ItemHeight.toDp(): Dp? =
    when (this) {
        Carousel.ItemHeight.XL ->
            when (MaterialTheme.getRfBreakpoint().windowHeight) {
                WindowHeight.Compact -> 200.dp
                WindowHeight.Large -> 500.dp
                else -> 380.dp
            }
        // Outside Compact, XXL is 56dp taller than XL: 556 vs 500 on Large, 436 vs 380 otherwise.
        Carousel.ItemHeight.XXL ->
            when (MaterialTheme.getRfBreakpoint().windowHeight) {
                WindowHeight.Compact -> 200.dp
                WindowHeight.Large -> 556.dp
                else -> 436.dp
            }
        else -> null
    }

/**
 * Every listed token maps to a value, so this never returns null, and itemMargin affects only
 * FULL.
 */
@Composable
internal fun Carousel.ItemWidth.toDp(itemMargin: Dp): Dp =
    when (this) {
        Carousel.ItemWidth.S -> 88.dp
        Carousel.ItemWidth.M -> 140.dp
        Carousel.ItemWidth.L -> 218.dp
        Carousel.ItemWidth.XL -> 320.dp
        Carousel.ItemWidth.FULL -> getItemFullWidth(itemMargin)
    }

// Window width minus the layout margin and the item margin on both sides.
@Composable
internal fun getItemFullWidth(itemMargin: Dp): Dp {
    val windowWidth = DimensionProvider.windowWidth()
    val layoutMargin = MaterialTheme.rfSpace.layoutSpacings.containerItemHorizontal
    // For example, a 400dp window with a 16dp layout margin and an 8dp item margin gives 400 − (16
    // + 8) × 2 = 352dp.
    return windowWidth - (layoutMargin + itemMargin) * 2
}
