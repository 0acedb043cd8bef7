package app.update

import app.builder.PlaceholderItem
import app.builder.PlaceholderLabel

/**
 * The mapper is applied once per item in order, and an empty label yields an empty list.
 */
fun PlaceholderLabel.mapPlaceholders(
    updatePlaceholder: (PlaceholderItem) -> PlaceholderItem,
): PlaceholderLabel
{
    val list: MutableList<PlaceholderItem> = ArrayList()
    val iterator = placeholderItems.iterator()
    while (iterator.hasNext()) {
        list.add(updatePlaceholder.invoke(iterator.next()))
    }
    return this.copy(placeholderItems = list)
}
