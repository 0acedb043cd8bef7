/*
 * Expands a Vertical container into lazy-grid items, one per list entry. Each item spans the given
 * number of columns and is animated by its key.
 */
package app.ui.container

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import app.ui.model.CarouselComponent
import widgets.VerticalItem

@OptIn(ExperimentalFoundationApi::class)
fun LazyGridScope.addItems(
    verticalList: CarouselComponent.Vertical,
    itemVerticalPadding: PaddingValues,
    sectionPadding: PaddingValues,
    span: Int,
    appendHighlight: Boolean,
) {
    // onClick is called directly while the grid content is being built, not on a tap. It runs
    // again each time this builder runs.
    if (appendHighlight) {
        verticalList.appendHighlightUiAction.onClick()
    }
    
    // Keys come from item.id, and lazy grids reject a key used twice, so ids must be unique across
    // the whole grid. All items share a null content type. Each item spans `span` columns, so it
    // fills a row when `span` equals the column count. The index and items.size let VerticalItem
    // tell where in the list it sits.
    itemsIndexed(
        items = verticalList.items.toTypedArray(),
        key = { _, item -> item.id },
        span = { _, _ -> GridItemSpan(span) },
        contentType = { _, _ -> null },
    ) { index, item ->
        VerticalItem(
            container = verticalList,
            itemPadding = itemVerticalPadding,
            sectionPadding = sectionPadding,
            index = index,
            itemCount = verticalList.items.size,
            itemUiModel = item,
            modifier = Modifier.animateItem()
        )
    }
}
