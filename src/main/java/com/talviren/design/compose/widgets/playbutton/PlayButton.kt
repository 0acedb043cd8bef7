package com.talviren.design.compose.widgets.playbutton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.modifier.disabledColor
import buttoncolors.ButtonColors
import buttoncolors.getContentColor
import app.ui.button.ButtonSize
import com.talviren.design.compose.theming.button.rfButtonSizing
import com.talviren.design.compose.widgets.button.RfButton
import com.talviren.design.compose.widgets.button.shared.ButtonStyle
import textresource.resolveText

/**
 * A button to control playback.
 *
 * This button needs a [ButtonProperty] to display its content (loading, play, pause or stop state) and
 * to handle click events.
 *
 * @param buttonProperty The properties of the PlayButton, [ButtonProperty].
 * @param colors The [ButtonColors] used to resolve this button's colors.
 * @param modifier The [Modifier] to be applied on this button.
 * @param size The [ButtonSize] to configure size-related properties.
 * @param style The [ButtonStyle] that determines colors used by this button.
 */
@Composable
fun RfPlayButton(
    buttonProperty: ButtonProperty,
    colors: ButtonColors,
    modifier: Modifier = Modifier,
    size: ButtonSize = rfButtonSizing().defaultSize,
    style: ButtonStyle = ButtonStyle.FILLED,
) {
    val isEnabled = buttonProperty.isEnabled
    // Only the Loading state counts as loading. The content below also shows a spinner for that
    // state.
    val isLoading = buttonProperty.state is PlayButtonState.Loading

    // The label, the icon and the loading flag all come from buttonProperty.state(). The icon
    // colour uses the same colors and style as the button, toned by the enabled flag.
    RfButton(
        onClick = { buttonProperty.clickListener.onClick() },
        accessibilityLabel = resolveText(buttonProperty.state.label),
        modifier = modifier,
        enabled = isEnabled,
        loading = isLoading,
        colors = colors,
        size = size,
        style = style,
        content = {
            PlayButtonContent(
                state = buttonProperty.state,
                mediaType = buttonProperty.mediaType,
                color = colors.getContentColor(style).disabledColor(buttonProperty.isEnabled),
                size = size.iconSize,
            )
        },
    )
}
