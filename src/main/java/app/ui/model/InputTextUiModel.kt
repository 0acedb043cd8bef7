/*
 * Configures a text input; every field except onFinishInput and action has a default, so callers
 * must always pass those two.
 */
package app.ui.model

import button.ButtonUiModel

data class InputTextUiModel(
    val leading: ButtonUiModel? = null,
    val hint: String? = null,
    val supportText: String? = null,
    val error: String? = null,
    val type: InputType = InputType.Free,
    val style: InputStyle = InputStyle.Outlined,
    val forcedValue: String? = null,
    val onFinishInput: Labeled?,
    val action: ItemHandler
) {
    /**
     * Free is the type used when none is given.
     */
    enum class InputType {
        Email, Free, Password, Search
    }

    enum class InputStyle {
        Blanked, Outlined
    }
}
