/*
 * Renders a pill-shaped clickable player button from a ButtonUiModel. The theme picks the colors,
 * the style sets the fill alpha and an optional border, and the content type chooses text, icon
 * with text, or icon alone. ActionButton builds the Surface and switches on the content type.
 * buttonAlpha and buttonBorder turn the style into drawing values, and the smaller composables
 * draw each kind of content in the color passed down to them.
 */
package playerview.extended

import app.progress.ButtonContent
import app.progress.ButtonUiModel
import app.player.theme.button
import app.player.theme.buttonPadding
import app.player.theme.iconSpacing
import app.player.theme.playerShape
import app.player.theme.playerSpacing
import app.player.theme.playerTypography
import player.view.common.getPlaybackThemedColors
import player.view.common.isDark
import player.view.common.toImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A click calls the model's uiAction.execute directly. A caller can pass its own interactionSource
 * to observe presses; otherwise one is remembered for the composition.
 */
@Composable
fun ActionButton(
    button: ButtonUiModel,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    val contentColor = getPlaybackThemedColors(button.theme.isDark()).contentColor
    // The fill alpha comes from the style. For example, Outlined takes the theme container color
    // at 0.4 alpha, and that same faded color is passed on to buttonBorder for the stroke.
    val containerColor = getPlaybackThemedColors(button.theme.isDark()).containerColor
        .copy(alpha = buttonAlpha(button.style))
    // The button text style is provided around the Surface, so every Text inside, including
    // ButtonText, inherits it without setting a style of its own.
    ProvideTextStyle(MaterialTheme.playerTypography.button) {
        Surface(
            onClick = button.uiAction::execute,
            modifier = modifier.wrapContentSize(),
            shape = MaterialTheme.playerShape.shapeBuilder(32.dp),
            color = containerColor,
            contentColor = LocalContentColor.current,
            tonalElevation = 0.dp,
            shadowElevation = 0.dp,
            border = buttonBorder(button.style, containerColor),
            interactionSource = interactionSource
        ) {
            Row(
                modifier = Modifier.padding(PaddingValues(MaterialTheme.playerSpacing.buttonPadding)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The when covers the three content kinds. contentColor is handed to each branch
                // explicitly rather than taken from the Surface's contentColor, which is set to
                // the surrounding LocalContentColor.
                when (val content = button.type) {
                    is ButtonContent.Text -> ButtonText(text = content.text, color = contentColor)
                    is ButtonContent.TextWithIcon -> ButtonTextContent(content, contentColor)
                    is ButtonContent.Icon -> ButtonIcon(content, contentColor)
                }
            }
        }
    }
}

@Composable
internal fun ButtonText(
    text: String,
    color: Color,
    modifier: Modifier = Modifier
) {
    // The same modifier is applied to the box and to the text inside it
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(
            text = text,
            modifier = modifier,
            color = color
        )
    }
}

/**
 * The icon is drawn first with end padding, then the label. The enclosing Row in ActionButton lays
 * them side by side and centers them vertically.
 */
@Composable
internal fun ButtonTextContent(
    textIcon: ButtonContent.TextWithIcon,
    color: Color
) {
    Icon(
        painter = rememberVectorPainter(toImageVector(textIcon.icon.imageDrawable)),
        contentDescription = textIcon.icon.contentDescription,
        modifier = Modifier.padding(end = MaterialTheme.playerSpacing.iconSpacing),
        tint = color
    )
    ButtonText(text = textIcon.text, color = color)
}

@Composable
private fun ButtonIcon(icon: ButtonContent.Icon, color: Color) {
    Icon(
        painter = rememberVectorPainter(toImageVector(icon.icon.imageDrawable)),
        contentDescription = icon.icon.contentDescription,
        tint = color
    )
}

/**
 * Clear gives alpha 0, a fully transparent fill, and buttonBorder gives it no stroke, so only the
 * content shows. Plain keeps the theme color fully opaque.
 */
private fun buttonAlpha(style: ButtonUiModel.ButtonStyle): Float {
    return when (style) {
        ButtonUiModel.ButtonStyle.Plain -> 1.0f
        ButtonUiModel.ButtonStyle.Outlined -> 0.4f
        ButtonUiModel.ButtonStyle.Clear -> 0.0f
    }
}

/**
 * Only Outlined gets a 1 dp stroke. It is drawn in the color passed in, which ActionButton
 * supplies already faded to 0.4 alpha, so the border matches the fill.
 */
internal fun buttonBorder(style: ButtonUiModel.ButtonStyle, color: Color): BorderStroke? {
    return when (style) {
        ButtonUiModel.ButtonStyle.Outlined -> BorderStroke(1.dp, color)
        ButtonUiModel.ButtonStyle.Plain,
        ButtonUiModel.ButtonStyle.Clear -> null
    }
}
