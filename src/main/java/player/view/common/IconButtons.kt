/*
 * Renders a circular, clickable icon button in two layers. The ButtonUiModel overload takes the
 * icon, enabled flag and click action from the model and forwards them to the IconUiModel
 * overload, which builds the modifier chain and draws the icon. Both background and icon colors
 * pass through disabledColor with the enabled flag before use.
 */
package player.view.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.progress.ButtonContent
import app.progress.ButtonUiModel
import app.progress.IconUiModel

/**
 * Icon button driven by a [ButtonUiModel]. Text-only buttons are rejected.
 */
@Composable
fun IconButton(
    buttonUiModel: ButtonUiModel,
    modifier: Modifier = Modifier,
    size: Dp = 48.dp,
    contentColor: Color = getThemedContentColor(inverted = buttonUiModel.theme.isDark()),
    backgroundColor: Color = Color.Transparent
) {
    // Text-only content has no icon to draw, so it throws IllegalArgumentException during
    // composition; both icon-bearing content types yield their icon.
    val iconUiModel = when (val type = buttonUiModel.type) {
        is ButtonContent.Icon -> type.icon
        is ButtonContent.TextWithIcon -> type.icon
        is ButtonContent.Text -> throw IllegalArgumentException("Cannot create IconButton with button type Text.")
    }

    // Arguments are positional in the second overload's order, where contentColor comes before
    // size, unlike this function's own parameter list.
    IconButton(
        iconUiModel,
        modifier,
        contentColor,
        size,
        backgroundColor,
        buttonUiModel.enabled,
        buttonUiModel.uiAction::execute
    )
}

@Composable
fun IconButton(
    iconUiModel: IconUiModel,
    modifier: Modifier = Modifier,
    contentColor: Color,
    size: Dp = 48.dp,
    backgroundColor: Color = Color.Transparent,
    enabled: Boolean,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Order matters: the minimum interactive size is applied before size, and clip comes before
    // background so the fill is circular. The unbounded ripple radius is half the size, e.g. 24dp
    // for the default 48dp.
    val clickableModifier = modifier
        .minimumInteractiveComponentSize()
        .size(size)
        .clip(CircleShape)
        .background(disabledColor(backgroundColor, enabled)) // Background of IconButton
        .clickable(interactionSource = interactionSource,
            indication = ripple(bounded = false, radius = size.div(2)),
            enabled = enabled,
            role = Role.Button,
            onClick = onClick
        )

    Box(
        modifier = clickableModifier,
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = if (iconUiModel.isAnimated) {
                // Animated icons use a separate painter, while static ones are converted to an
                // ImageVector and wrapped in a remembered vector painter.
                getAnimatedPainter(iconUiModel.imageDrawable)
            } else {
                rememberVectorPainter(toImageVector(iconUiModel.imageDrawable))
            },
            contentDescription = iconUiModel.contentDescription,
            tint = disabledColor(contentColor, enabled)
        )
    }
}
