/*
 * Draws a Material switch bound to the model's checked flag.
 */
package toggle

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import button.ButtonContent

/** A button whose content is a switch: it shows the model's state and runs [trigger] on toggle. */
@Composable
fun SwitchButton(
    content: ButtonContent.Switch,
    isEnabled: Boolean,
    trigger: () -> Unit,
) {
    // The toggled value is dropped, so the switch moves only when content.checked changes.
    Switch(checked = content.checked, onCheckedChange = { trigger() }, enabled = isEnabled)
}
