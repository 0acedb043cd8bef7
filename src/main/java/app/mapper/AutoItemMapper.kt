/*
 * Turns three kinds of auto item responses into CardItem variants: inline, list and square. Each
 * one is built only when its response action maps to a non-null action. Otherwise the item is
 * dropped by returning null. List items route their labels through the placeholder label mapper
 * and their asset through ItemStateMapper. Inline and square items copy title and image id
 * unchanged.
 */
package app.mapper

import app.builder.CardItem
import zenreto.models.AutoInlineItemResponse
import zenreto.models.AutoListItemResponse
import zenreto.models.AutoSquareItemResponse

class AutoItemMapper(
    private val actionMapper: ActionMapper,
    private val placeholderLabelMapper: PlaceholderLabelMapper
) {

    fun mapAutoInlineItem(autoInlineItemResponse: AutoInlineItemResponse): CardItem? {
        // The action is mapped first because it decides the outcome: a null mapped action yields
        // no item at all, never an item without an action.
        val action = actionMapper.mapAction(autoInlineItemResponse.action)
        return if (action == null) null else {
            CardItem.Inline(
                title = autoInlineItemResponse.title,
                subtitle = autoInlineItemResponse.subtitle,
                imageId = autoInlineItemResponse.imageId,
                action = action,
            )
        }
    }

    fun mapAutoListItem(autoListItemResponse: AutoListItemResponse): CardItem? {
        val action = actionMapper.mapAction(autoListItemResponse.action)
        return if (action == null) null else {
            // The title always goes through mapPlaceholderLabel. Subtitle and asset are mapped
            // only when present, so a missing one stays null in the list item.
            CardItem.ListItem(
                title = placeholderLabelMapper.mapPlaceholderLabel(autoListItemResponse.title),
                subtitle = autoListItemResponse.subtitle?.let { label ->
                    placeholderLabelMapper.mapPlaceholderLabel(
                        label,
                    )
                },
                action = action,
                asset = autoListItemResponse.asset?.let { idleImageResponse -> ItemStateMapper.map(idleImageResponse) },
            )
        }
    }

    fun mapAutoSquareItem(autoSquareItemResponse: AutoSquareItemResponse): CardItem? {
        val action = actionMapper.mapAction(autoSquareItemResponse.action)
        return if (action == null) null else {
            CardItem.Square(
                title = autoSquareItemResponse.title,
                imageId = autoSquareItemResponse.imageId,
                action = action,
            )
        }
    }

}
