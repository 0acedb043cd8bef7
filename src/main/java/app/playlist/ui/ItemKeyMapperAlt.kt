/*
 * Wraps a key function over an item list as a single-index function: each call fetches
 * items[index] and passes both to keyMapper.
 */
package app.playlist.ui

import app.progress.PlaylistItemUiModel

class ItemKeyMapperAlt(
    private val keyMapper: (Int, PlaylistItemUiModel) -> Any,
    private val items: List<PlaylistItemUiModel>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val playlistItemUiModel = items[index]
        return keyMapper(index, playlistItemUiModel)
    }
}
