package app.progress2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.button.ButtonSize
import button.ButtonType
import colors.appColors
import indicator.ButtonColorTokens
import progress.ProgressState2
import pie.PieProgressIndicator
import theme.AppTheme
import tint.withEnabledAlpha

private val zeroDp: Dp = 0.dp

/**
 * Draws a pie progress indicator whose icon and colour follow the given state, with the state's
 * enabled flag applied through withEnabledAlpha.
 */
@Composable
fun StatePieProgressIndicator(
    modifier: Modifier = Modifier,
    state: ProgressState2,
    stateIcons: ButtonColorTokens,
    color: Color = AppTheme.appColors.content.primary,
    padding: Dp = defaultPadding,
    iconSize: Dp = defaultIconSize,
    strokeWidth: Dp = zeroDp
) {
    // The error state draws its pie in the theme's error colour instead of the given one.
    val pieColor = if (state is ProgressState2.Error) {
        AppTheme.appColors.content.status.error
    } else {
        color
    }
    // Only the pie uses this tint, so in the error state the icon keeps the caller's colour while
    // the pie turns red.
    val pieTint = withEnabledAlpha(pieColor, state.enabled)
    Box(
        modifier = modifier.padding(padding),
        contentAlignment = Alignment.Center
    ) {
        // Error and Success show no centre icon, leaving only the pie; every other state draws its
        // own icon on top.
        if (state !is ProgressState2.Error && state !is ProgressState2.Success) {
            ButtonIcon(
                state.icon,
                withEnabledAlpha(color, state.enabled),
                padding,
                iconSize
            )
        }
        PieProgressIndicator(
            state,
            stateIcons,
            pieTint,
            strokeWidth
        )
    }
}

/**
 * Each button type maps to a fixed width in dp, for example ButtonType.M gives Dp(1.5f).
 */
fun ButtonSize.width(): Dp {
    val width = when (type) {
        ButtonType.S -> 1.25
        ButtonType.M -> 1.5
        ButtonType.L -> 1.75
        ButtonType.XXL -> 2.0
    }
    return Dp(width.toFloat())
}
