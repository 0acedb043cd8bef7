/*
 * Holds a toggle's label, its checked state and the callback that receives each new state.
 */
package app.debug.environments

data class SwitchUiModel(
    val label: String,
    val isChecked: Boolean,
    val onCheckedChange: (Boolean) -> Unit
)
