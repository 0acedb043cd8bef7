/*
 * Renders a ButtonUiModel with Material 3 buttons. RfButton builds one click handler, an optional
 * accessibility description and one shared content lambda. It then picks the Material button kind
 * from the style. ButtonUiContent draws the inner content from the model's content kind, whatever
 * the style.
 */
package app.widgets.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.model.ButtonStyle
import button.ButtonContent
import button.ButtonUiModel
import theme.rfColors
import widgets.RfImage

/**
 * Draws a [ButtonUiModel]: FILLED/INVERSE/NEGATIVE as a filled button, INPUT as an outlined one,
 * the other styles as a text button. A click runs the model's action, then [onClick].
 */
@Composable
fun RfButton(
    uiModel: ButtonUiModel,
    modifier: Modifier = Modifier,
    enabled: Boolean = uiModel.isEnabled,
    onClick: () -> Unit = {},
) {
    // The model's own action runs before the caller's onClick, so by the time the caller's code
    // runs the action has already been performed.
    val click = {
        uiModel.action.onClick()
        onClick()
    }
    val label = uiModel.action.label
    // A null or empty label leaves the semantics untouched rather than setting an empty
    // description.
    val buttonModifier = if (label.isNullOrEmpty()) modifier else modifier.semantics { contentDescription = label }
    // One content lambda serves all three button kinds.
    val content: @Composable () -> Unit = { ButtonUiContent(uiModel.content) }
    // Unfilled buttons draw their label in the page's content colour: Material's default, the
    // scheme's primary slot, holds a background colour here (theme/MaterialColors.kt).
    val labelColor = MaterialTheme.rfColors.content.primary
    // Enabled defaults to the model's isEnabled, but a caller may override it.
    when (uiModel.style) {
        // These three styles share Material's default filled colours; nothing here tells them
        // apart.
        ButtonStyle.FILLED, ButtonStyle.INVERSE, ButtonStyle.NEGATIVE ->
            Button(onClick = click, modifier = buttonModifier, enabled = enabled) { content() }
        ButtonStyle.INPUT ->
            OutlinedButton(onClick = click, modifier = buttonModifier, enabled = enabled, colors = ButtonDefaults.outlinedButtonColors(contentColor = labelColor)) { content() }
        else -> TextButton(onClick = click, modifier = buttonModifier, enabled = enabled, colors = ButtonDefaults.textButtonColors(contentColor = labelColor)) { content() }
    }
}

@Composable
private fun ButtonUiContent(content: ButtonContent) {
    when (content) {
        is ButtonContent.Text -> Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The optional leading icon is 20dp and tinted in the theme's content colour, next to
            // the text with an 8dp gap.
            content.icon?.let { RfImage(it.imageUiModel, Modifier.size(20.dp), ColorFilter.tint(MaterialTheme.rfColors.content.primary)) }
            // ProgressWithText draws its text alone, while Progress draws a 20dp spinner in its
            // place.
            Text(content.text)
        }
        is ButtonContent.ProgressWithText -> Text(content.text)
        is ButtonContent.Progress -> CircularProgressIndicator(Modifier.size(20.dp))
        // Icons take the theme's content colour, as the page's texts do, so they show on either theme.
        is ButtonContent.Icon -> RfImage(content.imageUiModel, Modifier.size(24.dp), ColorFilter.tint(MaterialTheme.rfColors.content.primary))
        is ButtonContent.Switch -> Switch(checked = content.checked, onCheckedChange = null)
    }
}
