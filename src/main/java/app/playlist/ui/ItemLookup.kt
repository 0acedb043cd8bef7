/*
 * Turns an item list into an index-to-item function; an out-of-range index throws from the list.
 */
package app.playlist.ui

import app.progress.PlaylistItemUiModel

class ItemLookup(
    private val items: List<PlaylistItemUiModel>
) : (Int) -> PlaylistItemUiModel {
    override fun invoke(index: Int): PlaylistItemUiModel {
        return items[index]
    }
}
