package topbar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import app.theme.space.getRfSpacing
import app.ui.button.ButtonTokens
import app.widgets.button.RfButton
import button.ButtonUiModel

@Suppress("FunctionNaming")
@Composable
fun TopBarMenuButtons(
    buttons: List<ButtonUiModel>,
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    // The end padding keeps the last button off the bar's edge.
    Row(
        modifier = modifier.padding(end = MaterialTheme.getRfSpacing().medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Buttons are drawn left to right in list order, all sharing one enabled flag; an empty
        // list leaves only the end padding.
        buttons.forEach { action ->
            RfButton(
                uiModel = action,
                enabled = enabled,
                modifier = modifier.semantics(mergeDescendants = true) {},
            )
        }
    }
}

@Suppress("FunctionNaming")
@Composable
fun TopBarNavigationButton(
    button: ButtonUiModel?,
    enabled: Boolean = MaterialTheme.isButtonEnabledByDefault(),
    modifier: Modifier = Modifier
) {
    // A null button still takes up space, so the title keeps the same position whether or not a
    // back action exists.
    if (button != null) {
        RfButton(
            uiModel = button,
            enabled = enabled,
            modifier = modifier.semantics { contentDescription = "Retour" },
        )
    } else {
        // Reserves the width a button would take when there is none
        val iconButtonSize = ButtonTokens.current.size
        // Width is contentPadding plus iconHeight plus twice iconToTextPadding, so with 12dp, 24dp
        // and 4dp it comes to 44dp.
        val iconButtonDeclaredWith: Dp =
            (iconButtonSize.contentPadding + iconButtonSize.iconHeight) + (iconButtonSize.iconToTextPadding * 2)
        Spacer(modifier.width(iconButtonDeclaredWith))
    }
}
