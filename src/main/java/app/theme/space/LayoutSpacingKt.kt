/*
 * Maps a layout type, plus the window width breakpoint for edition and default layouts, to top,
 * side and bottom spacing in dp. The functions are pure, and MaterialTheme.rfSpace calls them with
 * the current composition locals.
 */
package app.theme.space

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import view.theme.breakpoint.Breakpoint
import view.theme.breakpoint.BreakpointWidth

fun getTopSpacing(layoutType: LayoutType): Dp = when (layoutType) {
    LayoutType.MODAL,
    LayoutType.MODAL_FULL,
    LayoutType.EDITION -> 0.dp

    // Default layouts add 64dp to the MEDIUM_2 token, while modal and edition layouts get no top
    // spacing.
    LayoutType.DEFAULT -> SpacingSize.MEDIUM_2.value + 64.dp
}

fun getSideSpacing(rfBreakpoint: Breakpoint, layoutType: LayoutType): Dp =
    when (layoutType) {
        LayoutType.MODAL -> SpacingSize.MEDIUM_2.value
        LayoutType.MODAL_FULL -> SpacingSize.MEDIUM_2.value + SpacingSize.LARGE_1.value
        // Only these layout types depend on width; for example, a Regular window gives LARGE_3.
        LayoutType.EDITION, LayoutType.DEFAULT -> when (rfBreakpoint.windowWidth) {
            BreakpointWidth.Compact,
            BreakpointWidth.Medium -> SpacingSize.MEDIUM_2.value

            BreakpointWidth.Regular,
            BreakpointWidth.Large -> SpacingSize.LARGE_3.value

            BreakpointWidth.XLarge -> SpacingSize.LARGE_4.value
        }
    }

fun getBottomSpacing(layoutType: LayoutType): Dp = when (layoutType) {
    LayoutType.MODAL,
    LayoutType.MODAL_FULL -> SpacingSize.MEDIUM_3.value

    LayoutType.EDITION,
    LayoutType.DEFAULT -> SpacingSize.LARGE_1.value
}
