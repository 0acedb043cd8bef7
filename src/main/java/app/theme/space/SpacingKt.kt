/*
 * Builds the theme's spacing tokens. A composition local supplies static RfSpacing defaults, and
 * MaterialTheme.rfSpace overlays layout and snack bar values computed from the current breakpoint,
 * layout type and mini player state. What providers set for LocalLayoutType, LocalBreakpoint and
 * LocalPlayerState therefore changes what rfSpace returns.
 */
package app.theme.space

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import view.theme.breakpoint.LocalBreakpoint
import app.progress.MiniPlayerState

/**
 * Without a provider, reads fall back to a fresh RfSpacing() holding only static defaults.
 */
val LocalRfSpacing = compositionLocalOf { createDefaultSpacing() }

private fun createDefaultSpacing() = RfSpacing()

/** Mini player visibility; the snack bar sits above a reduced player. */
val LocalPlayerState = compositionLocalOf { MiniPlayerState.NOT_VISIBLE }

/**
 * Access the dynamic spacing tokens using `MaterialTheme.rfSpace.•••`.
 */
val MaterialTheme.rfSpace: RfSpacing
    @Composable
    @ReadOnlyComposable
    get() {
        val rfSpacing = LocalRfSpacing.current
        val rfBreakpoint = LocalBreakpoint.current

        val layoutType = LocalLayoutType.current
        val sideSpacing = getSideSpacing(rfBreakpoint, layoutType)
        val bottomSpacing = getBottomSpacing(layoutType)
        val topSpacing = getTopSpacing(layoutType)

        val miniPlayerState = LocalPlayerState.current
        val snackBarBottom = getSnackBarBottomSpacing(miniPlayerState)

        // Only layoutSpacings and snackBarBottom are replaced, and the numbered tokens pass
        // through unchanged from LocalRfSpacing. contentBottom takes the top spacing and section
        // takes the bottom spacing.
        return rfSpacing.copy(
            layoutSpacings = RfLayoutSpacings(
                contentHorizontal = sideSpacing,
                contentBottom = topSpacing,
                section = bottomSpacing
            ),
            snackBarBottom = snackBarBottom
        )
    }

private fun getSnackBarBottomSpacing(
    playerState: MiniPlayerState
): Dp {
    // A reduced player adds 72dp to the SMALL_4 gap, and an extended player leaves no gap.
    return when (playerState) {
        MiniPlayerState.NOT_VISIBLE -> SpacingSize.SMALL_4.value
        MiniPlayerState.REDUCED -> SpacingSize.SMALL_4.value + 72.dp
        MiniPlayerState.EXTENDED -> 0.dp
    }
}

/**
 * Returns fresh defaults and reads no composition locals, unlike MaterialTheme.rfSpace.
 */
@Composable
fun rfSpacing(): RfSpacing {
    val spacing = RfSpacing()

    return spacing
}
