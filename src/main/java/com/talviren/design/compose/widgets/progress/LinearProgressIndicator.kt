package com.talviren.design.compose.widgets.progress

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import buttoncolors.ButtonColorMode
import buttoncolors.ButtonColors
import buttoncolors.onFillColor
import com.talviren.design.compose.theming.colors.rfColors
import com.talviren.design.compose.theming.shape.talviRenShapes
import progress.ProgressState

/**
 * Determinate linear progress drawn inside a rounded box.
 *
 * @param progress Progress value to display
 * @param color progress bar color
 * @param modifier modifier to apply to the progress
 */
@Composable
private fun GetColorizedProgress(
    progress: Float,
    color: Color,
    modifier: Modifier,
) {
    LinearProgressRoundedBox(modifier = modifier) {
        // Material3 expects progress in the range 0f to 1f. The value from property.progress is
        // passed on unchanged.
        LinearProgressIndicator(
            progress = progress,
            color = color,
            trackColor = MaterialTheme.rfColors.progress.copy(alpha = 0.3f),
        )
    }
}

/**
 * Indeterminate linear progress drawn inside a rounded box.
 *
 * @param color progress bar color
 * @param modifier modifier to apply to the progress
 */
@Composable
private fun GetUndeterminedColorizedProgress(
    color: Color,
    modifier: Modifier,
) {
    LinearProgressRoundedBox(modifier = modifier) {
        // With no progress argument the bar keeps animating. The track uses the same 30% alpha
        // progressTrack colour as the determinate bar, so both variants look alike.
        LinearProgressIndicator(
            color = color,
            trackColor = MaterialTheme.rfColors.progress.copy(alpha = 0.3f),
        )
    }
}

@Composable
private fun LinearProgressRoundedBox(
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    // Surface clips its content to the rounded theme shape, so the ends of the bar follow the
    // rounded corners.
    Surface(
        modifier = modifier,
        shape = MaterialTheme.talviRenShapes().rounded,
        color = Color.Transparent,
        content = content,
    )
}

/**
 * Linear progress, determinate or not depending on [property].
 */
@Composable
fun RfLinearProgress(
    property: ProgressState,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonColors.Blanked(ButtonColorMode.Default),
) {
    // The colour is resolved once and passed to whichever variant is drawn.
    val color = colors.onFillColor()

    when (property) {
        is ProgressState.Determined -> GetColorizedProgress(
            progress = property.progress,
            color = color,
            modifier = modifier,
        )

        is ProgressState.Undetermined -> GetUndeterminedColorizedProgress(
            color = color,
            modifier = modifier,
        )
    }
}
