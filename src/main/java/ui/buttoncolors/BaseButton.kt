/*
 * Draws a themed clickable button: the container, content and border colors are each looked up
 * from the ButtonStyle for the current enabled state and dark theme, then passed through
 * derive(pressed). Those colors and the button size go into composition locals, and a text style
 * is provided from the size, so the content slot can read them. A Surface then draws the button
 * with the shared button shape and no elevation. Its color is further adjusted for focus and
 * press, and it gets a border only for the INPUT and TRANSPARENT styles.
 */
package ui.buttoncolors

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.shape.appShapes
import app.ui.button.ButtonSize
import app.ui.button.LocalButtonColor
import app.ui.button.LocalButtonSize
import app.ui.model.ButtonStyle
import color.derive
import color.withInteraction
import theme.isDark

/**
 * Basic button implementation
 * Provides style, content and colors
 * buttonSize pass as composition local param
 * @param buttonSize Button size ([ButtonSize] enum)
 * @param buttonStyle Button style ([ButtonStyle] enum)
 * @param modifier Modifier
 * @param content Composable slot for the button content, content style is provided via composition local
 */
@Suppress("LongMethod")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun drawButton(
    buttonSize: ButtonSize,
    buttonStyle: ButtonStyle,
    pressed: Boolean,
    enabled: Boolean,
    focused: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isDark: Boolean = MaterialTheme.isDark,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit,
) {
    // The enabled flag reaches only these color lookups; the Surface below is always given enabled
    // = true.
    val containerColor = getContainer(buttonStyle, isDark, enabled, pressed)
    val contentColor = getContent(buttonStyle, isDark, enabled, pressed)

    // Turning off minimum interactive enforcement keeps Material3 from growing the button to its
    // minimum touch-target size. The other locals let nested content read the content color,
    // container color and size without taking parameters.
    CompositionLocalProvider(*arrayOf(
        LocalMinimumInteractiveComponentEnforcement provides false,
        LocalContentColor provides contentColor,
        LocalButtonColor provides containerColor,
        LocalButtonSize provides buttonSize
    )) {
        ProvideTextStyle(buttonSize.textStyle) {
            // The contentColor read here is the value provided just above. Focus and press change
            // only the drawn container color; the color provided as LocalButtonColor stays
            // unadjusted.
            Surface(
                onClick = onClick,
                modifier = modifier.wrapContentSize(),
                enabled = true,
                shape = MaterialTheme.appShapes.button,
                color = containerColor.withInteraction(focused, pressed),
                contentColor = LocalContentColor.current,
                tonalElevation = 0.dp,
                shadowElevation = 0.dp,
                border = getBorderFromStyle(
                    buttonStyle,
                    getBorderColor(buttonStyle, isDark, enabled, pressed)
                ),
                interactionSource = interactionSource
            ) {
                content()
            }
        }
    }
}


/**
 * Takes the style's background for this enabled and theme state, then applies derive with the
 * pressed flag.
 */
@Composable
private fun getContainer(
    style: ButtonStyle,
    isDark: Boolean,
    enabled: Boolean,
    pressed: Boolean
): Color = style.toBackgroundColor(
    enabled,
    isDark
).derive(
    pressed
)


@Composable
private fun getContent(
    style: ButtonStyle,
    isDark: Boolean,
    enabled: Boolean,
    pressed: Boolean
): Color = style.toContentColor(
    enabled,
    isDark
).derive(pressed)

@Composable
private fun getBorderColor(
    style: ButtonStyle,
    isDark: Boolean,
    enabled: Boolean,
    pressed: Boolean
): Color = style.toBorderColor(
    enabled,
    isDark
).derive(pressed)

/**
 * Get border for input and transparent
 * @param borderColor color of the border
 * @return BorderStroke or null
 */
@Composable
private fun getBorderFromStyle(
    style: ButtonStyle,
    borderColor: Color
): BorderStroke? {
    // The when has no else branch, so adding a ButtonStyle constant will not compile until it is
    // placed in one of these groups.
    return when (style) {
        ButtonStyle.FILLED,
        ButtonStyle.INVERSE,
        ButtonStyle.BLANKED,
        ButtonStyle.NEGATIVE -> {
            null
        }

        ButtonStyle.INPUT,
        ButtonStyle.TRANSPARENT -> {
            setBorder(
                borderColor
            )
        }
    }
}

/**
 * The border is always one dp wide, in the color derived for the style.
 */
@Composable
private fun setBorder(borderColor: Color) =
    BorderStroke(1.dp, borderColor)
