/*
 * Pairs a labeled action with its checkbox's checked state.
 */
package ui.checkbox

import app.ui.model.Labeled

data class CheckBoxUiModel(val action: Labeled, val isChecked: Boolean)
