/*
 * Defines a closed set of list entries that each wrap one builder widget model, plus a loading
 * placeholder. Because the interface is sealed, a `when` over ContentItem can cover every variant
 * without an else branch. Every variant exposes focusCallback, which is typed as an untyped
 * List<Any>.
 */
package fr.talviren.domain.models

import app.builder.Button2
import app.builder.Card
import app.builder.CardBase
import app.builder.ContentAction
import app.builder.EmptyState
import app.builder.Html
import app.builder.LayoutZone
import app.builder.ButtonSearch as SearchButton
import app.builder.TextModel
import app.builder.Markdown
import app.builder.CardStory as Writer
import image.ImageShape
import app.builder.Shape

sealed interface ContentItem: CardBase {
    val focusCallback: List<Any>

    /**
     * This is the only variant that carries a Shape alongside its widget, so data-class equality
     * compares the widget, the shape and focusCallback together.
     */
    data class CardItem(val widget: Card,
                        val shape: Shape,
                        override val focusCallback: List<Any>) : ContentItem

    data class DropZone(val widget: LayoutZone,
                        override val focusCallback: List<Any>) : ContentItem

    data class DynamicRowItem(val widget: ContentAction,
                              override val focusCallback: List<Any>) : ContentItem

    /**
     * SearchButton is the import alias for app.builder.ButtonSearch.
     */
    data class ButtonSearchContainer(val widget: SearchButton,
                                     override val focusCallback: List<Any>) : ContentItem

    data class ButtonContainer(val widget: Button2,
                               override val focusCallback: List<Any>) : ContentItem

    data class TextContent(val widget: TextModel,
                           override val focusCallback: List<Any>) : ContentItem

    data class EmptyStateItem(val widget: EmptyState,
                              override val focusCallback: List<Any>): ContentItem

    /**
     * This variant holds a ScreenModule.ItemsScreenModule rather than a builder widget.
     */
    data class InnerHighlight(val highlight: ScreenModule.ItemsScreenModule,
                                override val focusCallback: List<Any>) : ContentItem

    data class ImageContent(val widget: ImageShape,
                            override val focusCallback: List<Any>) : ContentItem

    /**
     * Writer is the import alias for app.builder.CardStory.
     */
    data class Story(val widget: Writer,
                     override val focusCallback: List<Any>) : ContentItem

    data class HtmlItem(val widget: Html,
                        override val focusCallback: List<Any>): ContentItem

    data class MarkdownItem(
        val widget: Markdown,
        override val focusCallback: List<Any>
    ): ContentItem

    /**
     * This is a single shared instance with no widget, and its focusCallback is always empty.
     */
    data object LoadingItem : ContentItem {
        override val focusCallback: List<Any> = emptyList()
    }

}
