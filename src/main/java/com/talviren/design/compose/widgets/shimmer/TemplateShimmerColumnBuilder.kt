package com.talviren.design.compose.widgets.shimmer

import androidx.compose.foundation.lazy.LazyListScope
import kotlin.Unit

/**
 * Fills the shimmer screen's column with a header followed by three placeholder sections.
 */
internal object TemplateShimmerColumnBuilder : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The header is added as a separate first item, before the sections.
        lazyColumn.item { ShimmerHeader() }
        // The size of this list sets how many placeholder sections are shown.
        val list = List(3) {}
        lazyColumn.items(
            count = list.size,
            contentType = ColumnItemAtLambda(itemType = ColumnItemTypeLambda, list = list),
            itemContent = ColumnItemContentLambda(list = list),
        )
    }
}
