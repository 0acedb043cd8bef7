package app.car.browse

import model.ItemAction

// In-memory lookup of item actions by key.
class PageRegistry {
    /**
     * LinkedHashMap keeps insertion order; putting an existing key replaces its action.
     */
    private val pages: MutableMap<String, ItemAction> = LinkedHashMap()

    fun getPage(key: String): ItemAction? = pages[key]

    fun putPage(key: String, value: ItemAction) {
        pages[key] = value
    }
}
