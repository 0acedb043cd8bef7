/*
 * Draws a button's inner content as a padded horizontal row and picks the content composable from
 * the kind of ButtonContent in the ui model. RfButtonContent chooses the content, and
 * ButtonContentContainer supplies the shared Row, which takes its padding from the button size and
 * centres children vertically. Input-style buttons spread their children to both ends, while other
 * styles pack them at the start.
 */
package ui.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import app.ui.button.ButtonSize
import app.ui.model.ButtonStyle
import button.ButtonContent
import button.ButtonUiModel
import app.button.content.ProgressWithTextButtonContent
import app.button.content.DownloadButtonContent
import app.button.content.SimpleButtonContent
import toggle.SwitchButton

@Composable
fun RfButtonContent(
    uiModel: ButtonUiModel,
    buttonSize: ButtonSize
) {
    ButtonContentContainer(
        style = uiModel.style,
        buttonSize = buttonSize
    ) {
        // Binding content lets the branches pass the smart-cast subtype. Text and Icon instead
        // receive the whole uiModel, and Switch takes its enabled flag and click action from
        // uiModel.
        when (val content = uiModel.content) {
            is ButtonContent.Text,
            is ButtonContent.Icon -> SimpleButtonContent(
                uiModel = uiModel,
                buttonSize = buttonSize
            )
            is ButtonContent.ProgressWithText -> ProgressWithTextButtonContent(
                uiModel = content,
                buttonSize = buttonSize
            )
            is ButtonContent.Progress -> DownloadButtonContent(
                uiModel = content.stateProgressUiModel,
                buttonSize = buttonSize
            )
            is ButtonContent.Switch -> SwitchButton(
                content = content,
                isEnabled = uiModel.isEnabled,
                trigger = uiModel.action::onClick
            )
        }
    }
}

@Composable
private fun ButtonContentContainer(
    style: ButtonStyle,
    buttonSize: ButtonSize,
    content: @Composable RowScope.() -> Unit
) {
    // Padding comes from buttonSize, so every content kind gets the same insets at a given size.
    Row(
        modifier = Modifier.padding(buttonSize.contentPadding),
        horizontalArrangement = if (style == ButtonStyle.INPUT)
            Arrangement.SpaceBetween
        else Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}
