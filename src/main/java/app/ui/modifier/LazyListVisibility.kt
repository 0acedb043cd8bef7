/*
 * Lazy list helpers for scrolling to an index and for checking whether an item is visible.
 */
package app.ui.modifier

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.toSize

suspend fun awaitScrollTo(
    state: LazyListState,
    index: Int
) {
    state.scrollToItem(index)
}

fun LazyListLayoutInfo.isItemVisibleInViewport(
    horizontal: Boolean,
    index: Int
): Boolean {
    val viewport = this.viewportSize.toSize()
    val viewportSize = if (horizontal) viewport.width else viewport.height
    val item = visibleItemsInfo.firstOrNull { it.index == index } ?: return false
    // An item that is not laid out returns false. Otherwise the result is true only when the item
    // starts at or after the viewport start and ends strictly before its end; offset 0 and size
    // 100 in a 100px viewport gives false.
    return item.offset >= 0 && item.offset + item.size < viewportSize
}
