/*
 * Describes one selectable option with its select action, selected state and accessibility label;
 * type defaults to Normal.
 */
package ui.model

import app.progress.UiAction

data class SelectableItemUiModel(
    val id: String,
    val text: String,
    val select: UiAction,
    val isSelected: Boolean,
    val type: SelectableItemType = SelectableItemType.Normal,
    val accessibilityLabel: String
) {

    enum class SelectableItemType {
        Normal,
        Warning,
    }
}
