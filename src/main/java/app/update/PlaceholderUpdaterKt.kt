/*
 * Returns a copy of a placeholder label whose items each pass through the given function, in their
 * original order, into a new list.
 */
package app.update

import app.builder.PlaybackInfo as PlaceholderItem
import app.builder.PlaceholderLabel

fun PlaceholderLabel.mapPlaceholders(
    updatePlaceholder: (PlaceholderItem) -> PlaceholderItem,
): PlaceholderLabel
{
    val list: MutableList<PlaceholderItem> = ArrayList()
    val iterator = placeholderItems.iterator()
    while (iterator.hasNext()) {
        list.add(updatePlaceholder.invoke(iterator.next() as PlaceholderItem))
    }
    return this.copy(placeholderItems = list)
}
