/*
 * Draws a ButtonTrayUiModel as a group of RfButton widgets. ButtonTray reads the model's
 * orientation and passes its button list to either a wrapping row or a column, and both draw each
 * entry through ButtonItem. The caller's modifier goes to the container, while one isEnabled flag
 * and one onClick callback are passed unchanged to every button, so the callback does not say
 * which button was pressed.
 */
package ui.buttontray

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.MaterialTheme
import app.theme.space.rfSpace
import app.widgets.button.RfButton
import button.ButtonTrayUiModel
import button.ButtonUiModel

/**
 * Both layouts use this to draw each button through the same RfButton call; its modifier sizes one
 * button, not the tray.
 */
@Composable
private fun ButtonItem(
    button: ButtonUiModel,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    RfButton(
        uiModel = button,
        modifier = modifier,
        enabled = isEnabled,
        onClick = onClick
    )
}

@Composable fun ButtonTray(
    uiModel: ButtonTrayUiModel,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // An empty list draws nothing, not even the container, so the caller's modifier (padding,
    // size) takes up no space.
    if (uiModel.buttons.isNotEmpty()) {
        when (uiModel.orientation) {
            ButtonTrayUiModel.ButtonOrientation.Vertical -> Vertical(
                buttons = uiModel.buttons,
                modifier = modifier,
                isEnabled = isEnabled,
                itemModifier = Modifier,
                onClick = onClick
            )

            // This uses the same column as Vertical, but each button stretches to the column's
            // width, which still comes from the caller's modifier.
            ButtonTrayUiModel.ButtonOrientation.Full -> Vertical(
                buttons = uiModel.buttons,
                modifier = modifier,
                isEnabled = isEnabled,
                itemModifier = Modifier.fillMaxWidth(),
                onClick = onClick
            )

            ButtonTrayUiModel.ButtonOrientation.Horizontal -> Horizontal(
                buttons = uiModel.buttons,
                modifier = modifier,
                isEnabled = isEnabled,
                onClick = onClick
            )
        }
    }
}

// Buttons wrap onto further rows when they do not fit in one.
@OptIn(ExperimentalLayoutApi::class)
@Composable fun Horizontal(
    buttons: List<ButtonUiModel>,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // The same small4 gap separates buttons within a row and also separates wrapped rows.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.rfSpace.small4),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.rfSpace.small4)
    ) {
        buttons.map {
            ButtonItem(
                button = it,
                isEnabled = isEnabled,
                onClick = onClick
            )
        }
    }
}

@Composable
private fun Vertical(
    buttons: List<ButtonUiModel>,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    itemModifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Start alignment puts buttons narrower than the column at its leading edge, which is not
    // visible in the Full case, where buttons fill the width.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.rfSpace.small4),
        horizontalAlignment = Alignment.Start
    ) {
        buttons.map {
            ButtonItem(
                button = it,
                modifier = itemModifier,
                isEnabled = isEnabled,
                onClick = onClick
            )
        }
    }
}
