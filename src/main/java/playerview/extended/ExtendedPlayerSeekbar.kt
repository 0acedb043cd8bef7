/*
 * Draws the player's progress bar from a ProgressState. An empty state yields only a blank gap,
 * and a full state yields a slider with a tooltip thumb and two optional labels. In Seekbar, the
 * slider keeps its own position and end in local state, which is refreshed from the model 200 ms
 * after each progress change unless the user holds the thumb. Dragging changes only that local
 * position, capped at the end. Releasing the thumb passes the position to the model's input
 * action. While the thumb is pressed or dragged, its tooltip shows the position through the
 * mapper.
 */
package playerview.extended

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipScope
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import androidx.compose.ui.unit.times
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import app.progress.ProgressState
import player.view.common.ThemedColors
import player.view.common.getThemedContentColor
import player.view.common.getTooltipThemedColors
import player.view.common.isDark
import app.player.theme.cornerRadius
import app.player.theme.playerShape
import app.player.theme.playerSpacing
import app.player.theme.playerTypography
import app.player.theme.seekbarLabel
import app.player.theme.seekbarMargin
import app.player.theme.seekbarPadding

/**
 * Picks the layout by state type. The Empty branch draws a spacer as tall as the seekbar margin
 * and does not use the caller's modifier.
 */
@Composable
fun ExtendedPlayerSeekbar(
    seekbarUiModel: ProgressState,
    modifier: Modifier = Modifier,
) {
    when (seekbarUiModel) {
        is ProgressState.Empty -> EmptyPlayerSeekBar()
        is ProgressState.Full -> FullPlayerSeekBar(seekbarUiModel, modifier)
    }
}

@Composable
private fun EmptyPlayerSeekBar() {
    Spacer(modifier = Modifier.height(MaterialTheme.playerSpacing.seekbarMargin))
}

/**
 * The slider and the labels share one Box, so the labels sit over the slider's bottom edge instead
 * of below it.
 */
@Composable
private fun FullPlayerSeekBar(
    full: ProgressState.Full,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Box {
            // Bound reference to the model's handler; Seekbar calls it once per finished drag with
            // the final position.
            val onSeek = full.inputUiAction::handle
            // Keyed on the mapper itself, so it yields the same instance until the model supplies
            // a different one.
            val tooltipProgressMapper = remember(full.tooltipProgressMapper) { full.tooltipProgressMapper }
            Seekbar(
                progressValue = full.progress,
                // The model's end is the slider's range and its seekMax the furthest position
                // the user may seek to.
                seekMaxValue = full.end,
                end = full.seekMax,
                enabled = full.enabled,
                isDark = full.theme.isDark(),
                onSeek = onSeek,
                tooltipProgressMapper = tooltipProgressMapper,
                modifier = Modifier.semantics {
                    // Both values come from the model, so screen readers hear the model's text
                    // rather than the slider's raw number.
                    contentDescription = full.accessibility.description
                    stateDescription = full.accessibility.stateDescription
                },
            )
            SliderText(
                full = full,
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Seekbar(
    progressValue: Long,
    seekMaxValue: Long,
    end: Long?,
    enabled: Boolean,
    isDark: Boolean,
    onSeek: (Long) -> Unit,
    tooltipProgressMapper: ProgressState.TooltipProgressMapper,
    modifier: Modifier = Modifier,
) {
    // Shared by the slider and the thumb, so the thumb's pressed look and the tooltip follow the
    // same gestures the slider receives.
    val interactionSource = remember { MutableInteractionSource() }
    // The material3 slider reports a held thumb as a drag interaction, not a press.
    val isDragged = interactionSource.collectIsDraggedAsState().value
    // True while the thumb is either pressed or dragged; this flag drives both the sync guard and
    // the tooltip.
    val isPressed = interactionSource.collectIsPressedAsState().value || isDragged
    // Seeded once; afterwards it changes only through the delayed effect or through the user's
    // drag.
    val positionState = remember { mutableStateOf(progressValue) }
    // Seeded once and refreshed together with the position, so the drag cap and the second track
    // move in step with the model.
    val endState = remember { mutableStateOf(end) }
    val color = getThemedContentColor(isDark)
    val sliderColors = SliderDefaults.colors(
        activeTrackColor = color,
        inactiveTrackColor = color.copy(alpha = 0.4f),
        disabledActiveTrackColor = color,
        disabledInactiveTrackColor = color.copy(alpha = 0.4f),
    )
    // Takes the external position over again shortly after it changes, unless the user is holding the slider.
    LaunchedEffect(progressValue) {
        // A new progressValue within 200 ms cancels this coroutine and starts another, so only a
        // value that stays unchanged for 200 ms is copied in.
        delay(200.milliseconds)
        // The lambda sees isPressed as it was in the composition that launched it, because the
        // effect restarts only on a new progressValue.
        if (!isPressed) {
            endState.value = end
            positionState.value = progressValue
        }
    }
    // With seekMaxValue 600000 and endState 300000, the range is 0..600000, but a drag to 450000
    // stores 300000. Releasing the thumb then reports 300000.
    Slider(
        value = positionState.value.toFloat(),
        valueRange = 0f..seekMaxValue.toFloat(),
        modifier = modifier
            .placeOutsideHorizontalBounds(MaterialTheme.playerSpacing.seekbarMargin)
            .padding(horizontal = MaterialTheme.playerSpacing.seekbarPadding),
        onValueChange = { value ->
            if (enabled) {
                // The position may not go past the known end.
                positionState.value = value.toLong().coerceAtMost(endState.value ?: Long.MAX_VALUE)
            }
        },
        onValueChangeFinished = { onSeek(positionState.value) },
        thumb = {
            if (enabled) {
                // When the bar is disabled, no thumb is drawn, so no tooltip can appear either.
                SeekbarThumb(
                    seekValue = positionState,
                    tooltipProgressMapper = tooltipProgressMapper,
                    interactionSource = interactionSource,
                    isPressed = isPressed,
                    isDark = isDark,
                )
            }
        },
        track = { sliderState ->
            Box {
                // Null means there is no cap, and only the ordinary track is drawn.
                val endValue = endState.value
                if (endValue != null) {
                    // A second track filled up to endValue is drawn first. Its span stays visible
                    // through the 0.4-alpha inactive part of the track painted over it.
                    SliderDefaults.Track(
                        sliderState = SliderState(
                            value = endValue.toFloat(),
                            valueRange = 0f..seekMaxValue.toFloat(),
                        ),
                        colors = sliderColors,
                        enabled = true,
                    )
                }
                // The slider's own track, drawn last so its filled part, up to the current
                // position, lies on top.
                SliderDefaults.Track(
                    sliderState = sliderState,
                    colors = sliderColors,
                    enabled = enabled,
                )
            }
        },
        enabled = enabled,
        colors = sliderColors,
        interactionSource = interactionSource,
        steps = 0,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SeekbarThumb(
    seekValue: MutableState<Long>,
    tooltipProgressMapper: ProgressState.TooltipProgressMapper,
    interactionSource: MutableInteractionSource,
    isPressed: Boolean,
    isDark: Boolean,
) {
    val tooltipColors = getTooltipThemedColors(isDark)
    // initialIsVisible is read only when the tooltip state is first created. Later changes to
    // isPressed do not reset it through this argument; the effect below shows and hides it.
    val tooltipState = rememberTooltipState(initialIsVisible = isPressed, isPersistent = true)
    // Restarts on each change of the flag, showing the persistent tooltip while the thumb is held
    // and dismissing it on release.
    LaunchedEffect(isPressed) {
        if (isPressed) tooltipState.show() else tooltipState.dismiss()
    }
    // The tooltip takes no focus and no input, so only the effect above opens and closes it.
    TooltipBox(
        positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
        tooltip = SeekbarTooltip(tooltipColors, seekValue, tooltipProgressMapper),
        state = tooltipState,
        focusable = false,
        enableUserInput = false,
    ) {
        // A 20 dp box around a 12 dp thumb leaves 4 dp on each side, centred on the track.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.size(20.dp),
        ) {
            val thumbSize = 12.dp
            SliderDefaults.Thumb(
                interactionSource = interactionSource,
                thumbSize = DpSize(thumbSize, thumbSize),
                colors = SliderDefaults.colors(thumbColor = getThemedContentColor(isDark)),
            )
        }
    }
}

/**
 * Builds the tooltip content as a lambda, which TooltipBox later runs in its TooltipScope; this
 * function draws nothing itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SeekbarTooltip(
    tooltipColors: ThemedColors,
    seekValue: MutableState<Long>,
    tooltipProgressMapper: ProgressState.TooltipProgressMapper,
): @Composable TooltipScope.() -> Unit = {
    PlainTooltip(
        shape = MaterialTheme.playerShape.shapeBuilder(MaterialTheme.playerShape.cornerRadius),
        caretShape = TooltipDefaults.caretShape(DpSize(12.dp, 6.dp)),
        containerColor = tooltipColors.containerColor,
        contentColor = tooltipColors.contentColor,
        content = TooltipTextContent(tooltipProgressMapper, seekValue),
    )
}

@Composable
private fun SliderText(
    full: ProgressState.Full,
    modifier: Modifier = Modifier,
) {
    // Each label is drawn only when present, and the weighted spacer takes the width left between
    // them.
    Row(modifier = modifier) {
        val textColor = getThemedContentColor(full.theme.isDark())
        full.leftLabel?.let { leftLabel ->
            Text(
                text = leftLabel,
                color = textColor,
                style = MaterialTheme.playerTypography.seekbarLabel,
            )
        }
        Spacer(Modifier.weight(1f))
        full.rightLabel?.let { rightLabel ->
            Text(
                text = rightLabel,
                color = textColor,
                style = MaterialTheme.playerTypography.seekbarLabel,
            )
        }
    }
}

/**
 * Measures the content wider by twice [distance] and places it shifted by [distance].
 */
@Composable
fun Modifier.placeOutsideHorizontalBounds(distance: Dp): Modifier =
    layout { measurable, constraints ->
        val extraWidth = 2 * distance
        // Widens both width bounds by twice the distance; with a 10 dp distance and a 300 dp
        // maximum, the content may be measured up to 320 dp wide.
        val placeable = measurable.measure(constraints.offset(horizontal = extraWidth.roundToPx()))
        layout(
            width = placeable.width + extraWidth.roundToPx(),
            height = placeable.height,
        ) {
            // Places the content one distance to the right of the layout's left edge, with no
            // vertical shift.
            placeable.place(x = distance.roundToPx(), y = 0)
        }
    }
