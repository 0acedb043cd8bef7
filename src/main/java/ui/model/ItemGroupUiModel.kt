/*
 * Bundles selectable items under one id with an optional button and optional text, plus a flag for
 * dismissing when the selection changes.
 */
package ui.model

import app.progress.ButtonUiModel
import app.ui.model.ActionList

data class ItemGroupUiModel(
    val id: String,
    val button: ButtonUiModel?,
    val text: String?,
    val selectableItemList: ActionList<SelectableItemUiModel>,
    val shouldDismissOnSelectionChange: Boolean,
)
