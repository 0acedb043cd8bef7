/*
 * Holds a bottom sheet's header cover and its ordered list of items.
 */
package app.player

data class BottomSheet(
    val cover: Cover,
    val items: List<Item>,
)
