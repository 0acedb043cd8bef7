/*
 * Renders a square checkbox whose check mark shows as a cut-out in an animated fill. The public
 * renderCheckBox chooses light or dark component colors and passes the model's checked flag to
 * renderBaseCheckBox. That function keeps no state of its own: a tap only calls the model's click
 * action, so the box changes only when the caller supplies a new model. When checked, the check
 * icon slides and expands in from the left, using the offset from densityOffset, and
 * blendBackground paints the fill around the glyph.
 */
package checkbox

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import app.shape.rfShape
import theme.ComponentColors
import theme.LocalRfColors
import theme.appColors
import theme.isDarkTheme
import ui.checkbox.CheckBoxUiModel

// The checkmark starts shifted left by half of the box size.
private fun densityOffset(density: Density, offset: Dp): Int {
    // With size 24.dp at density 2.0 this is 48px times -0.5, giving -24; toInt truncates toward
    // zero, so 25px gives -12.
    return (density.run { offset.toPx() } * -0.5).toInt()
}

@Composable
private fun renderBaseCheckBox(
    checked: Boolean,
    modifier: Modifier = Modifier,
    size: Dp,
    checkedColor: Color,
    uncheckedColor: Color,
    onCheckedChange: (Boolean) -> Unit
) {
    // Interpolates whenever checked flips, so the fill around the check fades in or out together
    // with the icon's enter and exit.
    val fillColor by animateColorAsState(if (checked) checkedColor else uncheckedColor)
    val density = LocalDensity.current
    Row(
        modifier = modifier
            .clip(MaterialTheme.rfShape.extraSmall)
            .toggleable(value = checked, role = Role.Checkbox, onValueChange = onCheckedChange),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The border always uses checkedColor, so with the default transparent uncheckedColor an
        // unchecked box is only an outline.
        Box(
            modifier = Modifier
                .size(size)
                .border(2.dp, checkedColor, MaterialTheme.rfShape.extraSmall),
            contentAlignment = Alignment.Center
        ) {
            androidx.compose.animation.AnimatedVisibility(
                visible = checked,
                enter = slideInHorizontally(tween(200)) { densityOffset(density, size) } +
                    expandHorizontally(tween(200), expandFrom = Alignment.Start),
                exit = fadeOut()
            ) {
                // Filling the box makes the blended rectangle cover the whole square, not just the
                // glyph's bounds.
                Icon(
                    Icons.Default.Check,
                    null,
                    modifier = Modifier
                        .blendBackground(fillColor, BlendMode.SrcOut)
                        .fillMaxWidth()
                        .fillMaxHeight()
                )
            }
        }
    }
}

@Composable
fun renderCheckBox(
    uiModel: CheckBoxUiModel,
    modifier: Modifier = Modifier,
    darkTheme: Boolean = MaterialTheme.isDarkTheme,
    size: Dp = 24.dp,
    checkedColor: Color = MaterialTheme.appColors.content.primary,
    uncheckedColor: Color = Color.Transparent
) {
    CompositionLocalProvider(
        LocalRfColors provides if (darkTheme) ComponentColors.DarkComponentColors() else ComponentColors.LightComponentColors(),
    ) {
        // The Boolean from toggleable is dropped; the click is reported to the model, which holds
        // the checked state.
        renderBaseCheckBox(
            uiModel.isChecked,
            modifier,
            size,
            checkedColor,
            uncheckedColor,
            { uiModel.action.onClick() }
        )
    }
}

/** Draws [color] over the content with [blendMode], in an offscreen layer so it blends with the content only. */
private fun Modifier.blendBackground(color: Color, blendMode: BlendMode): Modifier =
    graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
        .drawWithContent {
            drawContent()
            // SrcOut keeps the rectangle only where the icon drew nothing and discards the icon's
            // own tint, leaving the check as a transparent hole in the fill.
            drawRect(color, blendMode = blendMode)
        }
