/*
 * Applies mapper to items at the given index to produce a key. Any index outside items throws.
 */
package app.ui.carousel

import app.ui.model.UiItem

class ItemKeyMapper(
    private val mapper: (UiItem) -> Any?,
    private val items: List<UiItem>
) : Function1<Int, Any?> {
    fun getKeyedItem(it: Int): Any? = mapper(items[it])
    override fun invoke(itemIndex: Int): Any? = getKeyedItem(itemIndex)
}
