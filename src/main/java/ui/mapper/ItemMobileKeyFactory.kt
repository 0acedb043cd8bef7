/*
 * Builds a string key for a content item from its runtime class name, a hash of selected fields
 * and its position index.
 */
package ui.mapper

import fr.talviren.domain.models.ContentItem

class ItemMobileKeyFactory {
    fun itemKey(
        itemMobile: ContentItem,
        index: Int,
    ): String {
        val type = itemMobile::class.simpleName
        // Text hashes only its label, images only their id, and cards their titles plus id, with 0
        // for a null id. Two items with equal hashed fields therefore differ only by index.
        val hashCode =
            when (itemMobile) {
                is ContentItem.TextContent -> itemMobile.widget.label.hashCode()

                is ContentItem.ImageContent -> itemMobile.widget.id.hashCode()

                is ContentItem.MarkdownItem -> itemMobile.widget.hashCode()

                is ContentItem.CardItem ->
                    itemMobile.widget.titles.hashCode() + (itemMobile.widget.id?.hashCode() ?: 0)

                is ContentItem.ButtonContainer -> itemMobile.widget.hashCode()

                is ContentItem.DropZone -> itemMobile.widget.hashCode()
                is ContentItem.ButtonSearchContainer -> itemMobile.widget.hashCode()
                is ContentItem.DynamicRowItem -> itemMobile.hashCode()
                is ContentItem.InnerHighlight -> itemMobile.highlight.hashCode()
                is ContentItem.Story -> itemMobile.widget.hashCode()
                is ContentItem.HtmlItem -> itemMobile.widget.hashCode()
                is ContentItem.EmptyStateItem -> itemMobile.widget.hashCode()
                is ContentItem.LoadingItem -> itemMobile.hashCode()
            }
        // For example, a TextContent at index 3 whose label hash is -7 gives TextContent--7-3, and
        // a null simpleName prints as null.
        return "$type-$hashCode-$index"
    }
}
