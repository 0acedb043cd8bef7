/*
 * Maps a highlight's items in order through ItemMapper, leaving out any item that maps to null.
 */
package app.metadata.mapper

import transistor.model.HighlightResponse
import app.player.Item

class HighlightMapper(
    private val itemMapper: ItemMapper,
) {
    fun mapHighlight(highlightResponse: HighlightResponse): List<Item> =
        ArrayList<Item>().apply {
            for (response in highlightResponse.items) itemMapper.mapItem(response)
                ?.let(::add)
        }
}
