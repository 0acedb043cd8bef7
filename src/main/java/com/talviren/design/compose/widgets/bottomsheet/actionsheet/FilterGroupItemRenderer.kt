package com.talviren.design.compose.widgets.bottomsheet.actionsheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function4
import uistate.AboutUiState

// Lazy list item content of a filter group: shows one selectable filter item.
class FilterGroupItemRenderer(
    private val items: List<AboutUiState.Item>,
    private val selectedItemState: MutableState<AboutUiState.Item?>,
    private val selectionItems: List<AboutUiState.Item>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * Builds the row for `items[index]`; `index` must lie within `items`.
     */
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        val item = items[index]
        // A row counts as selected only when it equals the item read from `selectedItemState`; a
        // null selection marks no row.
        showFilterSelectableItem(
            item = item,
            isSelected = getSelectedItem(selectedItemState) == item,
            onClick = FilterGroupItemClick(
                item = item,
                selectionItems = selectionItems,
                selectedItemState = selectedItemState,
            ),
            composer = composer,
            changed = 8,
        )
    }
}
