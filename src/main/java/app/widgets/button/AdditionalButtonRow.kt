package app.widgets.button

import actionbar.ActionBarContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.color.appColors
import app.theme.shape.appShapes
import app.ui.graphics.enabledColor
import app.widgets.button.item.ButtonItem
import app.widgets.style.LocalButtonStyle

@Composable
private fun getAdditionalButtonBackground(isEnabled: Boolean): Color =
    if (isEnabled) {
        MaterialTheme.appColors.background.main
    } else {
        MaterialTheme.appColors.content.main
    }.copy(alpha = 0.4f)

@Composable
private fun getContentColor(isEnabled: Boolean): Color =
    if (isEnabled) MaterialTheme.appColors.content.main else MaterialTheme.appColors.content.secondary


@Composable
fun AdditionalButtonRow(
    uiModel: ActionBarContent,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = MaterialTheme.isButtonRowEnabled
) {
    val backgroundColor = getAdditionalButtonBackground(isEnabled)

    Surface(
        modifier = modifier,
        shape = MaterialTheme.appShapes.rounded,
        color = backgroundColor,
    ) {
        Row(horizontalArrangement = Arrangement.SpaceBetween) {
            // Buttons render in list order; an empty list leaves an empty rounded surface.
            uiModel.actions.forEach { buttonUiModel ->
                val contentColor = enabledColor(getContentColor(isEnabled), buttonUiModel.isEnabled)
                CompositionLocalProvider(
                    LocalContentColor provides contentColor,
                    LocalButtonStyle provides buttonStyle(buttonUiModel.style),
                ) {
                    // Each button takes an equal share of the row and is clickable as a whole.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .clickable(onClick = buttonUiModel.action::trigger),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The style is read back from the local just provided, so ButtonItem and
                        // its descendants see the same value.
                        ButtonItem(buttonUiModel, LocalButtonStyle.current)
                    }
                }
            }
        }
    }
}
