package app.car.browse

import model.ItemTarget

// In-memory lookup of item targets by key.
class PageRegistry {
    /**
     * LinkedHashMap keeps insertion order; putting an existing key replaces its target.
     */
    private val pages: MutableMap<String, ItemTarget> = LinkedHashMap()

    fun getPage(key: String): ItemTarget? = pages[key]

    fun putPage(key: String, value: ItemTarget) {
        pages[key] = value
    }
}
