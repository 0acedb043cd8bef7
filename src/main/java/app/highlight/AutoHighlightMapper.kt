/*
 * Turns an automatic highlight response into a highlight container. Each item is mapped by its
 * variant through the item mapper, and unsupported items are dropped. The container is built only
 * when at least one item remains; otherwise null is returned.
 */
package app.highlight

import app.mapper.AutoItemMapper
import app.builder.DslFactory
import app.builder.CardItem as HighlightItem
import app.layout5.HighlightContainerBuilder
import zenreto.models.AutoItemResponse
import zenreto.models.HighlightResponse

class AutoHighlightMapper(
    private val itemMapper: AutoItemMapper,
    private val modelsFactory: DslFactory,
) {

    fun createAutoHighlight(
        autoHighlight: HighlightResponse.Auto,
    ): HighlightContainerBuilder? =
        mapItems(autoHighlight.items).takeIf(List<*>::isNotEmpty)
            ?.let { items -> buildHighlightContainer(autoHighlight.header?.title, items) }

    private fun buildHighlightContainer(
        title: String?,
        autoItems: List<HighlightItem>
    ): HighlightContainerBuilder = modelsFactory.highlightContainer {
        // Falls back to the id "auto" when the header or its title is missing, while setAutoSource
        // still receives the null title in that case.
        setItemId(title ?: "auto")
        setAutoSource(title, autoItems)
    }

    private fun mapItems(items: List<AutoItemResponse>): List<HighlightItem> = items.mapNotNull(::mapItem)

    private fun mapItem(
        responseItem: AutoItemResponse,
    ): HighlightItem? = when (responseItem) {
        is AutoItemResponse.Inline -> itemMapper.mapAutoInlineItem(responseItem.widget)
        is AutoItemResponse.Square -> itemMapper.mapAutoSquareItem(responseItem.widget)
        is AutoItemResponse.ListItem -> itemMapper.mapAutoListItem(responseItem.widget)
        is AutoItemResponse.Unsupported -> null
    }
}
