/*
 * Turns a checkbox state into its UI model, carrying the checked flag over unchanged and
 * converting its action through uiActionMapper.
 */
package ui.mapper

import app.builder.CheckBoxState
import ui.checkbox.CheckBoxUiModel

class CheckBoxUiMapper(
    private val uiActionMapper: UiActionMapper
) {
    fun mapCheckBox(checkBox: CheckBoxState): CheckBoxUiModel {
        return CheckBoxUiModel(
            action = uiActionMapper.toUiAction(checkBox.action),
            isChecked = checkBox.isChecked
        )
    }
}
