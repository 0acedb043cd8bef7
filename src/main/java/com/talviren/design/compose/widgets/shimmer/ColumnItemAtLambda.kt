package com.talviren.design.compose.widgets.shimmer

import kotlin.Unit

/**
 * Maps an item index to the content type of the item at that index.
 */
class ColumnItemAtLambda(
    private val itemType: (item: Any?) -> Any?,
    private val list: List<Unit>,
) : Function1<@ParameterName("index") Int, Any?> {
    /**
     * The index must be below list.size, or the lookup throws.
     */
    override operator fun invoke(index: Int): Any? = itemType(list[index])
}
