/*
 * Holds a text input's label, its current text and its change callback.
 */
package app.debug.environments

data class InputUiModel(
    val label: String,
    val currentInput: String,
    val inputChanged: (String) -> Unit
)
