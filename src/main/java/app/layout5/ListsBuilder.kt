/*
 * Builds a leading and trailing layout zone from items and highlights, both empty until set.
 */
package app.layout5

import app.builder.ContentZone
import app.builder.LayoutZone

class ListsBuilder {

    private var items: List<ContentZone> = emptyList()

    private var highlights: List<ContentZone> = emptyList()

    fun setItems(value: List<ContentZone>) {
        this.items = value
    }

    fun setItemsFrom(
        list: List<Any?>,
        transform: (Any?) -> Any?,
    ) {
        // Each element is transformed on its own; one that throws, maps to null or is not a
        // ContentZone is dropped, so the result can be shorter than the input, and highlights
        // follow the same rule.
        items = list.mapNotNull { runCatching { transform(it) }.getOrNull() as? ContentZone }
    }

    fun setHighlightsFrom(
        list: List<Any?>,
        transform: (Any?) -> Any?,
    ) {
        highlights = list.mapNotNull { runCatching { transform(it) }.getOrNull() as? ContentZone }
    }

    fun build(): LayoutZone.LeadingAndTrailing =
        LayoutZone.LeadingAndTrailing(
            leading = items,
            trailing = highlights,
        )
}
