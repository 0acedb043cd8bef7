package com.talviren.design.compose.widgets.shimmer

/**
 * Content type of a column item: always none.
 */
object ColumnItemTypeLambda : Function1<@ParameterName("item") Any?, Nothing?> {
    /**
     * Returning null gives every section the same content type.
     */
    override fun invoke(obj: Any?): Nothing? = null
}
