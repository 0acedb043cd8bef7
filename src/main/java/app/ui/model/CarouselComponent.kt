/*
 * Models carousel-style UI sections as a closed set of data classes, each with an optional header
 * and footer plus its own items and layout settings. Because the interface is sealed, consumers
 * can branch over it exhaustively with when. Nested sealed behaviors and enums select layout
 * variants, and several nested types override toString to give short labels instead of the
 * generated data-class text.
 */
package app.ui.model

import button.ButtonUiModel
import progress.ProgressState

sealed interface CarouselComponent {
    /**
     * Every variant overrides header and footer, so callers can read them without knowing the
     * concrete type.
     */
    val header: Header?
    val footer: Accessory?

    data class Header(
        val title: String?,
        val subtitle: String?,
        val button: ButtonUiModel?,
    )

    /**
     * currentItemIndex picks the shown entry among items, while previous and next are the
     * navigation actions.
     */
    data class Story(
        override val header: Header?,
        override val footer: Accessory?,

        val items: ActionList<UiItem>,
        val appendHighlightUiAction: Labeled,
        val currentItemIndex: Int,
        val previous: Labeled,
        val next: Labeled,
        val progresses: ActionList<ProgressState.Determined>,
        val displayAction: Labeled,
    ) : CarouselComponent

    data class Slider(
        override val header: Header?,

        val items: SliderItems,

        override val footer: Accessory?,
        val appendHighlightUiAction: Labeled,
        val itemWidth: ItemWidth,

        val decoration: ListItem,
        val behavior: SliderBehavior,
    ) : CarouselComponent {

        sealed interface SliderBehavior {
            /**
             * Logs show Tabs(selection=1) rather than the generated TabsBehavior(selection=1).
             */
            data class TabsBehavior(val selection: Int) : SliderBehavior {
                override fun toString(): String = "Tabs(selection=$selection)"
            }
            data object DefaultBehavior : SliderBehavior {
                override fun toString(): String = "Default"
            }
        }

        enum class ItemWidth {
            S, M, L, XL, FREE
        }

        /**
         * SingleRowItems holds one flat list, while MultiRowItems holds a list of rows, each its
         * own ActionList.
         */
        sealed interface SliderItems {
            data class SingleRowItems(val items: ActionList<UiItem>) : SliderItems {
                override fun toString(): String = "SingleRow(items=$items)"
            }
            data class MultiRowItems(val items: ActionList<ActionList<UiItem>>) : SliderItems {
                override fun toString(): String = "MultiRow(items=$items)"
            }
        }
    }

    data class Carousel(
        override val header: Header?,
        override val footer: Accessory?,

        val items: ActionList<UiItem>,
        val appendHighlightUiAction: Labeled,
        val itemWidth: ItemWidth,
        val itemHeight: ItemHeight,
        val hasScaleZoom: Boolean,
    ) : CarouselComponent {
        enum class ItemHeight {
            S, M, L, XL, XXL, NONE
        }

        /**
         * This enum is separate from Slider.ItemWidth and offers FULL instead of FREE; inside each
         * class the unqualified name resolves to its own enum.
         */
        enum class ItemWidth {
            S, M, L, XL, FULL
        }
    }

    data class HorizontalPager(
        override val header: Header?,
        override val footer: Accessory?,
        val items: ActionList<UiItem>,
        val appendHighlightUiAction: Labeled,
    ) : CarouselComponent

    data class Mosaic(
        override val header: Header?,
        override val footer: Accessory?,
        val items: ActionList<UiItem>,
        val appendHighlightUiAction: Labeled,
        val column: ImageSizing,
    ) : CarouselComponent

    data class Vertical(
        override val header: Header?,
        override val footer: Accessory?,

        val items: ActionList<UiItem>,
        val appendHighlightUiAction: Labeled,
        val expandButton: ExpandButtonUiModel?,
        val decoration: ListItem,
        val behavior: ScrollBehavior,
        // Defaults to the scroll target carried by the behavior.
        val indexToScrollTo: Int = when (behavior) {
            is ScrollBehavior.ScrollTo -> behavior.indexToScrollTo
            /**
             * The default is computed only when the caller omits indexToScrollTo, so an explicit
             * value can differ from the target in behavior.
             */
            ScrollBehavior.DefaultScrollBehavior -> 0
        },
    ) : CarouselComponent {

        // The when above is exhaustive only because this interface is sealed, so adding a variant
        // forces that default to be updated.
        sealed interface ScrollBehavior {
            data class ScrollTo(val indexToScrollTo: Int) : ScrollBehavior {
                override fun toString(): String = "Scroll(indexToScrollTo=$indexToScrollTo)"
            }
            data object DefaultScrollBehavior : ScrollBehavior {
                override fun toString(): String = "Default"
            }
        }
    }
}
