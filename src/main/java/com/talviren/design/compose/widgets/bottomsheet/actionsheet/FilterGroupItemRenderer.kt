package com.talviren.design.compose.widgets.bottomsheet.actionsheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import sheetmodel.FilterOption

// Lazy list item content of a filter group: shows one selectable filter item.
class FilterGroupItemRenderer(
    private val items: List<FilterOption.Item>,
    private val selectedItemState: MutableState<FilterOption.Item?>,
    private val selectionItems: List<FilterOption.Item>,
) : @Composable (LazyItemScope, @ParameterName("index") Int) -> Unit {

    /**
     * Builds the row for `items[index]`; `index` must lie within `items`.
     */
    @Composable
    override operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val item = items[index]
        // A row counts as selected only when it equals the item read from `selectedItemState`; a
        // null selection marks no row.
        FilterSelectableItem(
            item = item,
            selected = selectedItemState.value == item,
            onClick = {
                // As in FilterGroup: the clicked item becomes the only selected one of the group.
                selectedItemState.value = item
                selectionItems.forEach { it.selected = false }
                item.selected = true
            },
        )
    }
}
