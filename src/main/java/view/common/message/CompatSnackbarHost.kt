/*
 * Draws the snackbars of a CompatSnackbarHostState in a Popup pinned to the bottom centre of the
 * window and lifted clear of the navigation bar and keyboard. The host inside only renders each
 * entry with RfSnackBar.
 */
package view.common.message

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.union
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import app.theme.space.rfSpace
import ui.snackbar.RfSnackBar

@Composable
fun CompatSnackbarHost(
    hostState: CompatSnackbarHostState,

    // Extra offset in density.Dp units
    extraOffset: Float,
) {

    val density = LocalDensity.current
    // Bottom insets of the navigation bar and of the keyboard
    val bottomPositioning = WindowInsets.navigationBars.only(WindowInsetsSides.Bottom)
        .union(WindowInsets.ime.only(WindowInsetsSides.Bottom))
    val spacing = MaterialTheme.rfSpace

    val align = Alignment.BottomCenter
    // Lift the popup by the larger of the spacing plus extra offset and the bottom insets plus spacing
    val positioning = with(density) {
        // The y value is negative because a positive offset would move the popup down. For
        // example, snackBarBottom 16 plus extraOffset 8 gives 24dp, while a 48px inset at density
        // 2 is 24dp, plus a contentHorizontal of 16 makes 40dp, so the larger 40dp becomes -80px.
        IntOffset(
            x = 0,
            y = -maxOf(
                (spacing.snackBarBottom.value + extraOffset).dp,
                bottomPositioning.getBottom(density).toDp() + spacing.layoutSpacings.contentHorizontal
            ).toPx()
                .toInt()
        )
    }

    // The popup is composed unconditionally and onDismissRequest does nothing, so it stays in
    // place, and an empty host simply draws nothing.
    Popup(
        alignment = align,
        offset = positioning,
        onDismissRequest = {}
    ) {
        SnackbarHost(
            hostState = hostState.getSnackbarHostState(),
            snackbar = { snackBarData ->
                RfSnackBar(snackBarData)
            },
            modifier = Modifier.padding(horizontal = spacing.layoutSpacings.contentHorizontal)
        )
    }
}
