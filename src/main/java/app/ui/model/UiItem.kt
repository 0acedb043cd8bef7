/*
 * Defines a closed set of UI list entries. Each entry pairs a string id and a focus-callback list
 * with one wrapped model. Because the interface is sealed, a `when` over UiItem can cover every
 * subtype without an else branch. Data-class equality compares the id, item, callbacks and any
 * extra field together.
 */
package app.ui.model

import button.ButtonUiModel
import content.RichContent
import progress.ProgressState
import sizes.ImageSize
import ui.cardstory.CardStoryUiModel

sealed interface UiItem {
    val id: String
    /**
     * The star projection means elements are read only as Any?, and nothing can be added through
     * this type.
     */
    val focusCallbacks: List<*>

    data class InnerContainerItem(
        override val id: String,
        val item: CarouselComponent,
        override val focusCallbacks: List<*>,
    ) : UiItem

    data class Button(
        override val id: String,
        val item: ButtonUiModel,
        override val focusCallbacks: List<*>,
        val width: ButtonWidth = ButtonWidth.PARENT,
    ) : UiItem {
        /**
         * PARENT and FREE are the only two width choices.
         */
        enum class ButtonWidth {
            PARENT, FREE
        }
    }

    data class Html(
        override val id: String,
        val item: RichContent,
        override val focusCallbacks: List<*>,
    ) : UiItem

    data class Markdown(
        override val id: String,
        val item: MarkdownItem,
        override val focusCallbacks: List<*>,
    ) : UiItem

    data class Card(
        override val id: String,
        val item: CardModel,
        override val focusCallbacks: List<*>,
        val shape: ImageSize,
    ) : UiItem

    data class Image(
        override val id: String,
        val item: ImageUiModel,
        override val focusCallbacks: List<*>,
    ) : UiItem

    data class ButtonSearch(
        override val id: String,
        val item: ButtonSearchUiModel,
        override val focusCallbacks: List<*>,
    ) : UiItem

    data class DropZone(
        override val id: String,
        val item: FooterZone,
        override val focusCallbacks: List<*>,
    ) : UiItem

    data class DynamicRow(
        override val id: String,
        val item: ListUiModel,
        override val focusCallbacks: List<*>,
    ) : UiItem

    data class EmptyState(
        override val id: String,
        val item: EmptyStateUiModel,
        override val focusCallbacks: List<*>,
    ) : UiItem

    data class Story(
        override val id: String,
        val item: CardStoryUiModel,
        override val focusCallbacks: List<*>,
    ) : UiItem

    data class Loading(
        override val id: String,
        private val item: ProgressState,
        override val focusCallbacks: List<*>,
    ) : UiItem

    data class Text(
        override val id: String,
        val item: TextUiModel,
        override val focusCallbacks: List<*>,
    ) : UiItem
}
