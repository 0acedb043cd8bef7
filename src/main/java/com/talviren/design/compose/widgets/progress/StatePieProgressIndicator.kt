package com.talviren.design.compose.widgets.progress

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.button.ButtonSize
import com.talviren.design.compose.theming.button.ButtonType
import com.talviren.design.compose.theming.colors.getRfColors
import com.talviren.design.compose.widgets.progress.internal.ProgressStateIcon

/**
 * Composable that displays a circular pie progress indicator with a state icon.
 *
 * This component can represent a loading, paused, completed, or error state.
 * The pie progress and icon colors adapt dynamically to the current progress state and its associated alpha value.
 *
 * @param modifier Modifier applied to the outer container of the indicator.
 * @param state The current progress state of type [ProgressState].
 * @param stateIcons The icons used for each [ProgressState].
 * @param progressColors The set of colors used for the progress pie, derived from progress state.
 * @param iconColors The set of colors used for the inner icon, derived from progress state.
 * @param size The overall size of the indicator. Defaults to [DefaultSize].
 * @param strokeWidth The width of the pie stroke ring. Defaults to [DefaultStrokeWidth].
 * @param iconOffset The offset passed to the inner icon. Defaults to [DefaultIconOffset].
 */
@Composable
public fun StatePieProgressIndicator(
    modifier: Modifier = Modifier,
    state: ProgressState,
    stateIcons: StateIcons,
    progressColors: PieColors = getDefaultProgressColors(),
    iconColors: PieColors = getDefaultIconColors(),
    size: Dp = DefaultSize,
    strokeWidth: Dp = DefaultStrokeWidth,
    iconOffset: Dp = DefaultIconOffset,
) {
    // Loading and Paused share the loading color. The chosen color is then blended with the
    // state's alpha, so every state can fade the pie.
    val progressColor = when (state) {
        is ProgressState.Done -> progressColors.done
        is ProgressState.Loading,
        is ProgressState.Paused,
        -> progressColors.loading

        is ProgressState.Error -> progressColors.error
    }.let { it.copy(alpha = state.alpha) }

    // This uses the same state mapping as the pie, but takes its colors from iconColors and blends
    // them with the same alpha.
    val iconColor = when (state) {
        is ProgressState.Done -> iconColors.done
        is ProgressState.Loading,
        is ProgressState.Paused,
        -> iconColors.loading

        is ProgressState.Error -> iconColors.error
    }.let { it.copy(alpha = state.alpha) }

    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier.size(size),
    ) {
        // The state's progressValue decides whether a pie is drawn at all.
        PieProgressIndicator(
            property = state.progressValue,
            color = progressColor,
            size = size,
            strokeWidth = strokeWidth,
        )
        // It is declared after the pie, so the Box draws it on top and centered.
        ProgressStateIcon(
            state = state,
            stateIcons = stateIcons,
            iconColor = iconColor,
            iconOffset = iconOffset,
        )
    }
}

private val DefaultIconOffset = 0.dp

/**
 * Extension property returning a [Dp] value chosen from the [ButtonType] of this [ButtonSize].
 */
public val ButtonSize.iconScale: Dp
    get() = when (type) {
        // These values are returned as Dp, rising by 0.25 per step from S to L, with 2.0.dp for
        // XXL.
        ButtonType.S -> 1.25
        ButtonType.M -> 1.5
        ButtonType.L -> 1.75
        ButtonType.XXL -> 2.0
    }.dp

/**
 * Done uses the brand color for both the pie and the icon, and an error pie takes onSurface. These
 * are read from the current MaterialTheme at composition.
 */
@Composable
private fun getDefaultProgressColors(): PieColors = PieColors(
    done = MaterialTheme.getRfColors().brand.primary,
    loading = MaterialTheme.getRfColors().progress,
    error = MaterialTheme.getRfColors().onSurface,
)

/**
 * Loading and error icons share the neutral surface color, and only Done is drawn in the brand
 * color.
 */
@Composable
private fun getDefaultIconColors(): PieColors = PieColors(
    done = MaterialTheme.getRfColors().brand.primary,
    loading = MaterialTheme.getRfColors().neutral.surface,
    error = MaterialTheme.getRfColors().neutral.surface,
)
