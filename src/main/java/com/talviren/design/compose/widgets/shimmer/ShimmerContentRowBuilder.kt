/*
 * Builds a lazy row's items from an eight-element Unit list, giving each item a null content type.
 */
package com.talviren.design.compose.widgets.shimmer

import androidx.compose.foundation.lazy.LazyListScope
import kotlin.Unit

/**
 * Fills the shimmer row with eight placeholder items.
 */
internal object ShimmerContentRowBuilder : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // Only the list's size matters; the count and both lambdas share this one list.
        val list = List(8) {}
        lazyRow.items(
            count = list.size,
            contentType = ColumnItemAtLambda(itemType = ColumnItemTypeLambda, list = list),
            itemContent = RowItemContentLambda(list = list),
        )
    }
}
