/*
 * Wraps each kind of content model in a ContentItem together with the action list stored by
 * setActions. Call setActions first: each create method passes the list held at that moment. A
 * later setActions replaces the field with a new list rather than changing lists already handed
 * out. Before any setActions call, the actions default to an empty list.
 */
package app.layout5

import fr.talviren.domain.models.Action
import fr.talviren.domain.models.ContentItem
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule
import app.builder.Button
import app.builder.Card
import app.builder.CardStory
import app.builder.ContentAction
import app.builder.EmptyState
import app.builder.Html
import app.builder.LayoutZone
import app.builder.Markdown
import app.builder.ButtonSearch as SearchButton
import app.builder.TextModel
import image.ImageShape
import app.builder.Shape

/**
 * Assembles a list of current actions used to build an [ContentItem] element.
 */
class ComponentListBuilder() {
    /**
     * Replaced wholesale by setActions and shared by reference with every item created afterwards.
     */
    private var items: List<Action> = listOf()

    fun createButton(button: Button): ContentItem.ButtonContainer {
        return ContentItem.ButtonContainer(button, items)
    }

    fun createButtonSearch(buttonSearch: SearchButton): ContentItem.ButtonSearchContainer {
        return ContentItem.ButtonSearchContainer(buttonSearch, items)
    }

    fun createCard(card: Card, shape: Shape): ContentItem.CardItem {
        return ContentItem.CardItem(card, shape, items)
    }

    fun createDropZone(dropZoneDefault: LayoutZone): ContentItem.DropZone {
        return ContentItem.DropZone(dropZoneDefault, items)
    }

    fun createDynamicRow(dynamicRow: ContentAction): ContentItem.DynamicRowItem {
        return ContentItem.DynamicRowItem(dynamicRow, items)
    }

    fun createEmptyState(emptyState: EmptyState): ContentItem.EmptyStateItem {
        return ContentItem.EmptyStateItem(emptyState, items)
    }

    fun createHtml(html: Html): ContentItem.HtmlItem {
        return ContentItem.HtmlItem(html, items)
    }

    fun createImage(image: ImageShape): ContentItem.ImageContent {
        return ContentItem.ImageContent(image, items)
    }

    fun createHighlight(highlight: ItemsScreenModule): ContentItem.InnerHighlight {
        return ContentItem.InnerHighlight(highlight, items)
    }

    fun createMarkdown(markdown: Markdown): ContentItem.MarkdownItem {
        return ContentItem.MarkdownItem(markdown, items)
    }

    fun createCardStory(cardStory: CardStory): ContentItem.Story {
        return ContentItem.Story(cardStory, items)
    }

    fun createText(text: TextModel): ContentItem.TextContent {
        return ContentItem.TextContent(text, items)
    }

    /**
     * A null input gives an empty list. Each element whose transform throws or returns null is
     * dropped, so for inputs a, b and c, where b throws and c maps to null, only the action for a
     * is kept.
     */
    fun <T> setActions(value: List<T>?, transform: (T) -> Action?) {
        this.items = value?.mapNotNull { action ->
            runCatching { transform.invoke(action) }.getOrNull()
        } ?: emptyList()
    }
}
