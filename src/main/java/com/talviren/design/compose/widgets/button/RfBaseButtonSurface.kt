/*
 * Draws a clickable Material 3 surface for a button and lays the caller's row content inside it.
 * The class only stores its arguments; run is the composable entry point. It derives the shape and
 * the container, content and border colors from the theme and the flags, then passes them to
 * Surface. Surface's body calls renderContent, which places the content in a centered, padded Row.
 * Enabled state, click handler and interaction source go straight through to Surface, so the
 * caller's interaction source sees the presses.
 */
package com.talviren.design.compose.widgets.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.modifier.disabledColor
import app.ui.modifier.resolveColor
import app.ui.button.ButtonSize
import com.talviren.design.compose.theming.shape.getRfShape
import com.talviren.design.compose.widgets.button.shared.ButtonStyle

internal class RfBaseButtonSurface(
    private val modifier: Modifier,
    private val description: String,
    private val containerColor: Color,
    private val isOutlined: Boolean,
    private val isEnabled: Boolean,
    private val style: ButtonStyle,
    private val contentColor: Color?,
    private val onClick: () -> Unit,
    private val interactionSource: MutableInteractionSource,
    private val buttonSize: ButtonSize,
    private val content: @Composable RowScope.() -> Unit,
) {
    @Composable
    fun run() {
        // Remembering the lambda keyed on description keeps the same instance across
        // recompositions, so the semantics modifier only changes when the description text does.
        val semanticsProperties: SemanticsPropertyReceiver.() -> Unit =
            remember(description) {
                {
                    contentDescription = description
                }
            }
        // wrapContentSize lets the surface measure at its content's size instead of filling the
        // incoming constraints, and the semantics node exposes the description to accessibility
        // services.
        val buttonModifier: Modifier =
            modifier
                .wrapContentSize()
                .semantics(properties = semanticsProperties)

        val buttonShape: Shape = MaterialTheme.getRfShape().button
        // The surface's content color is the ambient content color at this call site, not the
        // contentColor argument, which is used only for the border below.
        val buttonContentColor: Color = LocalContentColor.current
        val buttonContainerColor: Color = containerColor.resolveColor(isOutlined, isEnabled)
        // The border follows the given content color, dimmed when disabled, or the ambient content color
        val buttonBorderColor: Color = contentColor?.disabledColor(isEnabled) ?: LocalContentColor.current

        // Both elevations are zero, so the surface gets neither a tonal tint nor a shadow, and
        // while isEnabled is false Surface ignores clicks.
        Surface(
            onClick = onClick,
            modifier = buttonModifier,
            enabled = isEnabled,
            shape = buttonShape,
            color = buttonContainerColor,
            contentColor = buttonContentColor,
            tonalElevation = 0.dp,
            shadowElevation = 0.dp,
            border = style.getBorder(buttonBorderColor),
            interactionSource = interactionSource,
        ) {
            renderContent()
        }
    }

    @Composable
    private fun renderContent() {
        // PaddingValues with one Dp pads all four sides by the size's contentPadding, and the
        // children are centered on both axes.
        Row(
            modifier = Modifier.padding(PaddingValues(buttonSize.contentPadding)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            content()
        }
    }
}
