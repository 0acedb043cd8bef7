package playerview.extended

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.di15.ActionType
import app.player.theme.buttonBackground
import app.player.theme.buttonContent
import app.player.theme.playerColors
import app.progress.ButtonContent
import app.progress.ButtonUiModel
import app.progress.IconUiModel
import app.progress.UiAction
import app.theme2.ContentTheme
import player.view.common.IconButton

/**
 * A button that closes the extended player.
 *
 * @param close The action run when the button is pressed.
 * @param buttonSize The size of the button, 48 dp by default.
 * @param modifier The modifier to be applied to the button.
 **/
@Composable
fun CloseButton(close: UiAction, buttonSize: Dp = 48.dp, modifier: Modifier = Modifier) {
    IconButton(
        createCloseButtonState(close),
        modifier,
        buttonSize,
        MaterialTheme.playerColors.buttonContent,
        MaterialTheme.playerColors.buttonBackground,
    )
}

private fun createCloseButtonState(close: UiAction): ButtonUiModel {
    // The close button always uses FIXED_LIGHT and the Clear style, whatever theme the player has.
    return ButtonUiModel(
        ContentTheme.FIXED_LIGHT,
        ButtonContent.Icon(IconUiModel("Fermer le lecteur multim\u00e9dia \u00e9tendu", ActionType.Close)),
        ButtonUiModel.ButtonStyle.Clear,
        close
    )
}
