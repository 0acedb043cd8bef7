package com.talviren.design.compose.widgets.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import buttoncolors.ButtonColors
import buttoncolors.getContainerColor
import buttoncolors.getContentColor
import buttoncolors.getContentColorOverride
import app.ui.modifier.disabledColor
import app.ui.button.ButtonSize
import com.talviren.design.compose.theming.button.rfButtonSizing
import com.talviren.design.compose.widgets.button.content.ButtonContent
import com.talviren.design.compose.widgets.button.content.ButtonContentRow
import com.talviren.design.compose.widgets.button.shared.ButtonStyle
import com.talviren.design.compose.widgets.button.shared.LocalButtonSize
import textresource.resolveText

/**
 * Shared implementation of the buttons: provides the content color, the button size and the text
 * style to the content, and disables the minimum interactive size enforcement.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RfBaseButton(
    containerColor: Color,
    contentColor: Color,
    size: ButtonSize,
    style: ButtonStyle,
    enabled: Boolean,
    loading: Boolean,
    onClick: () -> Unit,
    accessibilityLabel: String,
    modifier: Modifier,
    contentColorOverride: Color? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable RowScope.() -> Unit,
) {
    // Turning off minimum interactive size enforcement lets the button keep the dimensions of its
    // ButtonSize instead of Material3 padding small targets up to the minimum touch size. Content
    // alpha is derived from enabled here, so a disabled button dims its content without the caller
    // passing another color.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentEnforcement provides false,
        LocalContentColor provides contentColor.disabledColor(enabled),
        LocalButtonSize provides size,
    ) {
        // Any text in the content uses the style of the chosen size unless it sets its own.
        ProvideTextStyle(size.textStyle) {
            // The accessibility label is set on the surface modifier, so the whole button is
            // announced with one description rather than only its child content.
            ButtonSurface(
                modifier = modifier.semantics { contentDescription = accessibilityLabel },
                containerColor = containerColor,
                loading = loading,
                enabled = enabled,
                style = style,
                contentColorOverride = contentColorOverride,
                onClick = onClick,
                interactionSource = interactionSource,
                size = size,
                content = content,
            )
        }
    }
}

/**
 * Button component displays an interactive button.
 *
 * @param content The content the component displays: Icon, Text, Icon+Text
 * @param onClick the callback called when the component is clicked
 * @param colors The colors to be used for your component dictated by [ButtonColors]
 * @param modifier the [Modifier] to be applied to the component
 * @param enabled Indicates if the component will be enabled or not
 * @param size The size of your component dictated by [ButtonSize]
 * @param style The style of your component dictated by [ButtonStyle]
 */
@Composable
fun RfButton(
    content: ButtonContent,
    onClick: () -> Unit,
    colors: ButtonColors,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: ButtonSize = rfButtonSizing().defaultSize,
    style: ButtonStyle = ButtonStyle.FILLED,
) {
    // The spoken label comes from the content itself: the label, the icon description or the plain
    // text.
    val accessibilityLabel = content.getContentPropertyDescription()

    // This overload has no loading state, so loading is always false.
    RfButton(
        onClick = onClick,
        accessibilityLabel = accessibilityLabel,
        colors = colors,
        modifier = modifier,
        enabled = enabled,
        loading = false,
        size = size,
        style = style,
        content = { ButtonContentRow(size = size, content = content) },
    )
}

/**
 * Advanced Button component that allows to configure its content.
 *
 * @param onClick the callback called when the component is clicked
 * @param colors The colors to be used for your component dictated by [ButtonColors]
 * @param modifier the [Modifier] to be applied to the component
 * @param enabled Indicates if the component will be enabled or not
 * @param loading Indicates if the component will be in loading state
 * @param accessibilityLabel the content description for accessibility
 * @param size The size of your component dictated by [ButtonSize]
 * @param style The style of your component dictated by [ButtonStyle]
 * @param content The content the component displays
 */
@Composable
fun RfButton(
    onClick: () -> Unit,
    accessibilityLabel: String,
    colors: ButtonColors,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    size: ButtonSize = rfButtonSizing().customContentSize,
    style: ButtonStyle = ButtonStyle.FILLED,
    content: @Composable RowScope.() -> Unit,
) {
    // Each color depends on the style, so the same ButtonColors render differently for FILLED and
    // OUTLINED.
    val containerColor = colors.getContainerColor(style = style)
    val contentColor = colors.getContentColor(style = style)
    // This may be null, in which case no override reaches the surface.
    val contentColorOverride = colors.getContentColorOverride(style = style)

    RfBaseButton(
        containerColor = containerColor,
        contentColor = contentColor,
        size = size,
        style = style,
        enabled = enabled,
        loading = loading,
        onClick = onClick,
        accessibilityLabel = accessibilityLabel,
        modifier = modifier,
        contentColorOverride = contentColorOverride,
        content = content,
    )
}

@Suppress("MagicNumber")
fun ButtonStyle.getBorder(color: Color) = resolveBorder(color = color)

@Suppress("MagicNumber")
private fun ButtonStyle.resolveBorder(color: Color): BorderStroke? = when (this) {
    // Only OUTLINED and FILLED_WITH_BORDER get a stroke; the other styles return null and draw no
    // border.
    ButtonStyle.FILLED -> null
    ButtonStyle.BLANKED -> null
    ButtonStyle.OUTLINED -> createBorder(color)
    ButtonStyle.FILLED_WITH_BORDER -> createBorder(color)
}

/**
 * The border width is always 1dp; only its color varies.
 */
private fun createBorder(color: Color) = BorderStroke(1.dp, color)

/**
 * This when has no else branch, so a new ButtonContent kind fails to compile until it is given a
 * description here.
 */
@Composable
private fun ButtonContent.getContentPropertyDescription(): String = when (this) {
    is ButtonContent.LabelResContent -> resolveText(label)
    is ButtonContent.IconResContent -> resolveText(description)
    is ButtonContent.LabelStringContent -> resolveText(text)
    is ButtonContent.TextAndIcon -> resolveText(label)
    is ButtonContent.IconOnly -> thumbnail.contentDescription.orEmpty()
}
