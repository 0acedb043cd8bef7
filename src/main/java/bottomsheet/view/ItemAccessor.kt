package bottomsheet.view

import ui.model.SelectableItemUiModel

/**
 * Content type lookup for the list items; every item has a null content type.
 *
 * @param items List of items looked up by index
 * **/
class ItemAccessor(private val items: List<SelectableItemUiModel>) :
    (Int) -> Any? {
    /**
     * Indexing only checks bounds; every in-range item gets a null content type.
     */
    fun itemAt(index: Int): Any? {
        items[index]
        return null
    }

    override fun invoke(index: Int): Any? {
        return itemAt(index)
    }
}
