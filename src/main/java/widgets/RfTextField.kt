/*
 * Draws a single-line text field from a model. The text is held in local state, which each
 * keystroke updates and a new forced value from the model overrides. The model's type chooses the
 * keyboard and whether the text is masked. Its style chooses an outlined or a filled Material
 * field. Changes reach the model through input.action, and the done key reaches it through
 * onFinishInput.
 */
package widgets

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import app.ui.model.InputTextUiModel
import app.widgets.button.RfButton

/**
 * Draws an [InputTextUiModel]: each change goes to `input.action`, the keyboard's done key to
 * `input.onFinishInput`. A [InputTextUiModel.forcedValue] replaces the typed text.
 */
@Composable
fun RfTextField(
    input: InputTextUiModel,
    modifier: Modifier = Modifier,
) {
    // Starts from the forced value, or from empty text. remember keeps the typed text across
    // recompositions instead of resetting it from the model.
    var value by remember { mutableStateOf(input.forcedValue.orEmpty()) }
    // Keyed on forcedValue, so it runs at first composition and then only when the value changes.
    // Sending the same forced value twice does not overwrite text typed in between, and a null
    // forced value leaves the typed text as it is.
    LaunchedEffect(input.forcedValue) {
        input.forcedValue?.let { value = it }
    }
    // The local state is set before the action runs, so the field shows the keystroke even if the
    // handler never sends it back.
    val onValueChange = { text: String ->
        value = text
        input.action.handle(text)
    }
    val keyboardType = when (input.type) {
        InputTextUiModel.InputType.Email -> KeyboardType.Email
        InputTextUiModel.InputType.Password -> KeyboardType.Password
        // Search gets the plain text keyboard, with the same done key as free text.
        InputTextUiModel.InputType.Free, InputTextUiModel.InputType.Search -> KeyboardType.Text
    }
    val keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Done)
    // If onFinishInput is null, the done lambda calls nothing.
    val keyboardActions = KeyboardActions(onDone = { input.onFinishInput?.onClick() })
    val transformation =
        if (input.type == InputTextUiModel.InputType.Password) PasswordVisualTransformation() else VisualTransformation.None
    val hint: (@Composable () -> Unit)? = input.hint?.let { { Text(it) } }
    // An error takes the support slot in place of the support text: with error "Invalid" and
    // support "Required", the field shows "Invalid". The same error also sets isError below.
    val support: (@Composable () -> Unit)? = (input.error ?: input.supportText)?.let { { Text(it) } }
    val leading: (@Composable () -> Unit)? = input.leading?.let { { RfButton(it) } }
    // Both branches take the same arguments; only the Material container differs.
    when (input.style) {
        InputTextUiModel.InputStyle.Outlined -> OutlinedTextField(
            value = value, onValueChange = onValueChange, modifier = modifier, singleLine = true,
            placeholder = hint, supportingText = support, leadingIcon = leading, isError = input.error != null,
            visualTransformation = transformation, keyboardOptions = keyboardOptions, keyboardActions = keyboardActions,
        )
        InputTextUiModel.InputStyle.Blanked -> TextField(
            value = value, onValueChange = onValueChange, modifier = modifier, singleLine = true,
            placeholder = hint, supportingText = support, leadingIcon = leading, isError = input.error != null,
            visualTransformation = transformation, keyboardOptions = keyboardOptions, keyboardActions = keyboardActions,
        )
    }
}
