/*
 * Builds a PlaceholderLabel from a label that must be set first and a list of PlaybackInfo items.
 */
package app.layout5

import app.builder.PlaceholderLabel
import app.builder.PlaybackInfo

class SectionBuilder {
    private lateinit var label: String
    private var items: List<PlaybackInfo> = emptyList()

    fun build() = PlaceholderLabel(label, items)

    fun setLabel(value: String) {
        label = value
    }

    fun <T> applyItems(
        value: T,
        transform: (T) -> List<PlaybackInfo>,
    ) {
        // A throwing transform leaves the items empty.
        items =
            runCatching {
                transform(value)
            }.getOrDefault(emptyList())
    }
}
