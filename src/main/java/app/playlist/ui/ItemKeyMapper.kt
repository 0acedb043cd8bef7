/*
 * Adapts a two-argument key function to the (Int) -> Any form by looking up the item at that
 * index.
 */
package app.playlist.ui

import app.progress.PlaylistItemUiModel

class ItemKeyMapper(
    private val keyMapper: (Int, PlaylistItemUiModel) -> Any,
    private val items: List<PlaylistItemUiModel>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = keyMapper(index, items[index])
}
