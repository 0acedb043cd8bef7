/*
 * Sends an item response to the card side mapper or the dynamic row mapper by its type.
 */
package app.metadata.mapper

import transistor.model.ItemResponse
import app.player.Item

class ItemMapper(
    private val dynamicRowMapper: DynamicRowMapper,
    private val cardSideMapper: SimpleItemMapper,
) {
    fun mapItem(itemResponse: ItemResponse): Item? =
        when (itemResponse) {
            is ItemResponse.CardSide -> runCatching { cardSideMapper.mapSimpleItem(itemResponse.widget) }.getOrNull()
            is ItemResponse.DynamicRow -> runCatching {   dynamicRowMapper.mapDynamicRow(itemResponse.widget) }.getOrNull()
            is ItemResponse.Unsupported -> null
        }
}
