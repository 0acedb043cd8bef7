/*
 * Reads an item's playlist episode id, which is used to order its highlight's playlist.
 */
package app.highlight

import zenreto.models.MobileItemResponse

/**
 * The episode an item adds to its highlight's playlist. An item without one makes map throw, and
 * HighlightContainerBuilder.setSortedLabels leaves it out.
 */
class ItemMetadataMapper {
    fun map(item: MobileItemResponse): String =
        requireNotNull(item.metadata?.playlist) { "Item has no playlist metadata" }.aodId
}
