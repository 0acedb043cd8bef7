/*
 * Callers set the cover through a mapper, optionally set the items, then build. build throws
 * IllegalArgumentException if setCover was never called, and unset items give an empty list.
 */
package item.builder

import app.player.BottomSheet
import app.player.Cover
import app.player.Item

/**
 * Collects a sheet's cover and items; each setter takes the raw value with the mapper that turns
 * it into the model value. The cover is required.
 */
class BottomSheetBuilder {
    private var cover: Cover? = null
    private var items: List<Item> = emptyList()

    fun <T> setCover(value: T, map: (T) -> Cover) { cover = map(value) }
    fun <T> setItems(value: T, map: (T) -> List<Item>) { items = map(value) }

    fun build(): BottomSheet = BottomSheet(
        cover = requireNotNull(cover) { "BottomSheetBuilder build cover must not be null" },
        items = items,
    )
}
