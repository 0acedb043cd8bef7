/*
 * Routes a StateUpdate to one content item according to its kind. Wrapper items have their inner
 * widget or highlight rewritten by the matching updater the caller passes in. Plain kinds such as
 * text, images, markdown, empty and loading states are returned as given. Only dynamic rows use
 * the update directly, through updateItem; every other branch ignores the update parameter and
 * depends only on its supplied updater.
 */
package app.update

import app.builder.Button2
import app.builder.Card
import app.builder.Html
import app.builder.LayoutZone
import app.builder.CardStory
import fr.talviren.domain.models.ContentItem
import fr.talviren.domain.models.ContentItem.ButtonContainer
import fr.talviren.domain.models.ContentItem.CardItem
import fr.talviren.domain.models.ContentItem.DropZone
import fr.talviren.domain.models.ContentItem.DynamicRowItem
import fr.talviren.domain.models.ContentItem.EmptyStateItem
import fr.talviren.domain.models.ContentItem.HtmlItem
import fr.talviren.domain.models.ContentItem.ImageContent
import fr.talviren.domain.models.ContentItem.InnerHighlight
import fr.talviren.domain.models.ContentItem.LoadingItem
import fr.talviren.domain.models.ContentItem.MarkdownItem
import fr.talviren.domain.models.ContentItem.Story
import fr.talviren.domain.models.ContentItem.TextContent
import fr.talviren.domain.models.ContentItem.ButtonSearchContainer
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule
import fr.talviren.domain.models.StateUpdate

/**
 * Each wrapper kind gets a new copy even when its updater returns the same widget, while the six
 * static kinds return the same instance. The private applyItemUpdate in the highlight file is not
 * visible here, so calls with a ContentItem resolve to this one.
 */
fun applyItemUpdate(
    item: ContentItem,
    update: StateUpdate,
    dropZoneUpdater: (LayoutZone) -> LayoutZone,
    buttonUpdater: (Button2) -> Button2,
    cardUpdater: (Card) -> Card,
    innerHighlightUpdater: (ItemsScreenModule) -> ItemsScreenModule,
    cardStoryUpdater: (CardStory) -> CardStory,
    htmlUpdater: (Html) -> Html
): ContentItem = when (item) {
    is CardItem -> item.copy(widget = cardUpdater(item.widget))
    is ButtonContainer -> item.copy(widget = buttonUpdater(item.widget))
    is DropZone -> item.copy(widget = dropZoneUpdater(item.widget))
    is DynamicRowItem -> item.copy(widget = updateItem(item.widget, update))
    is InnerHighlight -> item.copy(highlight = innerHighlightUpdater(item.highlight))
    is Story -> item.copy(widget = cardStoryUpdater(item.widget))
    is HtmlItem -> item.copy(widget = htmlUpdater(item.widget))
    is TextContent,
    is ImageContent,
    is ButtonSearchContainer,
    is MarkdownItem,
    is EmptyStateItem,
    is LoadingItem -> item
}
