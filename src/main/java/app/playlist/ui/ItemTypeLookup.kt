/*
 * Exposes the list as an index-to-item function returning items[index] unchanged, with no type
 * conversion.
 */
package app.playlist.ui

import app.progress.PlaylistItemUiModel

class ItemTypeLookup(
    private val items: List<PlaylistItemUiModel>
) : (Int) -> PlaylistItemUiModel {
    override fun invoke(index: Int): PlaylistItemUiModel {
        return items[index]
    }
}
