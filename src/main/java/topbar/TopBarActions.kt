/*
 * Draws top bar controls. TopBarMenuButtons lays a list of button models out in one vertically
 * centred row with end padding. TopBarNavigationButton draws a single button, or a fixed 44dp
 * spacer in its place when the model is null.
 */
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
import androidx.compose.ui.unit.dp
import app.theme.space.rfSpace
import app.widgets.button.RfButton
import button.ButtonUiModel

@Suppress("FunctionNaming")
@Composable
fun TopBarMenuButtons(
    buttons: List<ButtonUiModel>,
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.padding(end = MaterialTheme.rfSpace.medium2),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Every button shares one enabled flag, and the caller's modifier is reused on each child
        // as well as on the row, so its settings apply at both levels.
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
    enabled: Boolean = true,
    modifier: Modifier = Modifier
) {
    if (button != null) {
        // The accessibility label is a fixed string set here, not taken from the model.
        RfButton(
            uiModel = button,
            enabled = enabled,
            modifier = modifier.semantics { contentDescription = "Retour" },
        )
    } else {
        // Reserves the width a button would take when there is none
        // 12dp content padding plus a 24dp icon plus twice 4dp icon-to-text padding: 44dp.
        val iconButtonDeclaredWith: Dp = 44.dp
        Spacer(modifier.width(iconButtonDeclaredWith))
    }
}
