/*
 * Pairs a button with its index, expanded flag and display mode.
 */
package app.ui.model

import button.ButtonUiModel

data class ExpandButtonUiModel(
    val index: Int,
    val isExpanded: Boolean,
    val button: ButtonUiModel,
    val mode: ExpandMode
) {
    enum class ExpandMode {
        OVERLAY, FOOTER
    }
}
