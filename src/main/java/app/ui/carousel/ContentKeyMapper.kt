/*
 * Turns an index into mapper's result for the list item at that index. Out-of-range indices throw.
 */
package app.ui.carousel

import app.ui.model.UiItem

class ContentKeyMapper(
    private val mapper: (UiItem) -> Any?,
    private val items: List<UiItem>
) : Function1<Int, Any?> {
    fun getMappedItem(it: Int) = mapper(items[it])
    override fun invoke(itemIndex: Int): Any? = getMappedItem(itemIndex)
}
