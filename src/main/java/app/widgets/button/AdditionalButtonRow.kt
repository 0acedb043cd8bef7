/*
 * Draws a row of buttons from an ActionBarContent on a rounded surface. One enabled flag picks the
 * background and content colors. When that flag is false, it also disables every button.
 */
package app.widgets.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.actionbar.ActionBarContent
import app.shape.rfShape
import theme.appColors

/**
 * Both branches get the same 40% alpha, so enabled and disabled differ only in base color:
 * background primary versus content primary.
 */
@Composable
private fun getAdditionalButtonBackground(isEnabled: Boolean): Color =
    if (isEnabled) {
        MaterialTheme.appColors.background.primary
    } else {
        MaterialTheme.appColors.content.primary
    }.copy(alpha = 0.4f)

/**
 * Disabled content falls back to the secondary content color.
 */
@Composable
private fun getContentColor(isEnabled: Boolean): Color =
    if (isEnabled) MaterialTheme.appColors.content.primary else MaterialTheme.appColors.content.secondary


@Composable
fun AdditionalButtonRow(
    uiModel: ActionBarContent,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true
) {
    val backgroundColor = getAdditionalButtonBackground(isEnabled)

    Surface(
        modifier = modifier,
        shape = MaterialTheme.rfShape.full,
        color = backgroundColor,
        contentColor = getContentColor(isEnabled),
    ) {
        // A button is enabled only when both the row flag and its own isEnabled are true.
        Row(horizontalArrangement = Arrangement.SpaceBetween) {
            // Buttons render in list order, each taking an equal share of the row; an empty list
            // leaves an empty rounded surface.
            uiModel.buttons.forEach { buttonUiModel ->
                RfButton(
                    uiModel = buttonUiModel,
                    modifier = Modifier.weight(1f),
                    enabled = isEnabled && buttonUiModel.isEnabled,
                )
            }
        }
    }
}
