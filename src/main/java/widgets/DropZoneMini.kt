/*
 * Draws one accessory and picks the widget from the accessory's subtype. The enabled flag reaches
 * only the button, check box and progress-button cases. The tint is used only for text, and
 * iconPadding only for the logo.
 */
package widgets

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.model.Accessory
import app.widgets.button.RfButton
import checkbox.renderCheckBox
import icon.RfIcon
import theme.appColors

/**
 * Draws one [Accessory]: text in [iconTint], a button, a check box, the button of a progress
 * button, a logo of [iconPadding] size or an icon padded by 24 dp. A null accessory draws
 * nothing.
 */
@Composable
fun DropZoneMini(
    accessory: Accessory?,
    enabled: Boolean = true,
    iconPadding: Dp = 24.dp,
    iconTint: Color = MaterialTheme.appColors.content.primary,
    modifier: Modifier = Modifier,
) {
    // Each branch passes on the caller's modifier. The icon case adds a fixed 24 dp on every side
    // and ignores iconPadding.
    when (accessory) {
        // Draws nothing and takes no space.
        null -> Unit
        is Accessory.TextAccessory -> RfText(accessory.uiModel, modifier, iconTint)
        is Accessory.ButtonAccessory -> RfButton(accessory.uiModel, modifier, enabled)
        is Accessory.CheckBoxAccessory -> renderCheckBox(accessory.uiModel, modifier, enabled)
        is Accessory.ProgressButtonAccessory -> RfButton(accessory.uiModel.button, modifier, enabled)
        is Accessory.LogoAccessory -> Logo(accessory.uiModel, iconPadding, modifier)
        is Accessory.IconAccessory -> RfIcon(accessory.uiModel, modifier.padding(24.dp))
    }
}
