/*
 * Models the modules a screen is built from as a sealed hierarchy, so a when over ScreenModule or
 * ItemsScreenModule must handle each variant. Every module carries an id, refresh info and append
 * info. Auto lists CardItem values, while the ItemsScreenModule variants list ContentItem values
 * and add layout settings such as header, footer, sizes and behavior. Auto, Carousel,
 * HorizontalPager and Story fix appendInfo to NotAppendable, while Vertical, Slider and Mosaic
 * take it from the caller.
 */
package fr.talviren.domain.models

import app.builder.CardBase
import app.builder.ContentZone
import app.builder.HighlightDynamicOrStatic
import app.builder.HighlightHeader
import app.builder.Section
import app.builder.Expandable

/**
 * Extends CardBase, so every module can also be passed wherever a CardBase is expected.
 */
sealed interface ScreenModule : CardBase {
    val id: String
    val appendInfo: Appendable
    val refreshInfo: HighlightDynamicOrStatic

    /**
     * Holds app.builder.CardItem values rather than ContentItem, which keeps it outside
     * ItemsScreenModule; its title may be null.
     */
    data class Auto(
        override val id: String,
        override val refreshInfo: HighlightDynamicOrStatic,
        val title: String?,
        val items: List<app.builder.CardItem>
    ) : ScreenModule {
        /**
         * Declared in the body, not the constructor, so this value takes no part in equals,
         * hashCode or copy for Auto.
         */
        override val appendInfo: Appendable = Appendable.NotAppendable
    }

    /**
     * Groups the variants whose items are ContentItem lists, so callers can read items without
     * knowing the layout.
     */
    sealed interface ItemsScreenModule : ScreenModule {
        val items: List<ContentItem>

        data class Vertical(
            override val refreshInfo: HighlightDynamicOrStatic,
            override val appendInfo: Appendable,
            override val id: String,
            override val items: List<ContentItem>,
            val header: HighlightHeader?,
            val footer: ContentZone?,
            val decoration: Section,
            val expandable: Expandable?,
            val behavior: VerticalBehavior,
        ) : ItemsScreenModule {
            // A when over this has exactly two cases: Default, which carries no data, or Scroll,
            // which carries one index.
            sealed interface VerticalBehavior {
                data object Default: VerticalBehavior
                data class Scroll(
                    val indexToScrollTo: Int,
                ) : VerticalBehavior
            }
        }

        data class Slider(
            override val id: String,
            override val refreshInfo: HighlightDynamicOrStatic,
            override val items: List<ContentItem>,
            override val appendInfo: Appendable,
            val header: HighlightHeader?,
            val footer: ContentZone?,
            val itemWidth: SliderItemWidth,
            val containerDecoration: Section,
            val behavior: SliderBehavior,
            val rows: Int,
        ) : ItemsScreenModule {

            enum class SliderItemWidth {
                S, M, L, XL, FREE
            }

            /**
             * Same shape as VerticalBehavior: Default with no data, or Tabs with one
             * selectedIndex.
             */
            sealed interface SliderBehavior {

                data object Default : SliderBehavior
                data class Tabs(
                    val selectedIndex: Int,
                ) : SliderBehavior
            }
        }

        /**
         * Its height enum has a NONE value that the width enum lacks, and its constructor takes no
         * appendInfo.
         */
        data class Carousel(
            override val id: String,
            override val refreshInfo: HighlightDynamicOrStatic,
            override val items: List<ContentItem>,
            val header: HighlightHeader?,
            val footer: ContentZone?,
            val itemWidth: CarouselItemWidth,
            val itemHeight: CarouselItemHeight,
            val hasSnapScale: Boolean,
            ) : ItemsScreenModule {
            enum class CarouselItemWidth {
                S, M, L, XL, FULL
            }

            enum class CarouselItemHeight {
                S, M, L, XL, XXL, NONE
            }
            /**
             * Like Auto, this body property is left out of equals, hashCode and copy.
             */
            override val appendInfo: Appendable = Appendable.NotAppendable
        }

        /**
         * Only the shared values plus items, with no header, footer or size settings.
         */
        data class HorizontalPager(
            override val id: String,
            override val refreshInfo: HighlightDynamicOrStatic,
            override val items: List<ContentItem>,
        ) : ItemsScreenModule {
            override val appendInfo: Appendable = Appendable.NotAppendable
        }

        data class Mosaic(
            override val id: String,
            override val refreshInfo: HighlightDynamicOrStatic,
            override val items: List<ContentItem>,
            override val appendInfo: Appendable,
            val header: HighlightHeader?,
            val footer: ContentZone?,
            val columnSize: MosaicColumnSize,
        ) : ItemsScreenModule {
            enum class MosaicColumnSize {
                S,
                M,
                L,
                XL,
                FREE
            }
        }

        /**
         * playlistAction is typed as Action.Play.PlayAodClip, so a story holds only that kind of
         * action, with currentClipIndex and clipCount carried beside it.
         */
        data class Story(
            override val id: String,
            override val refreshInfo: HighlightDynamicOrStatic,
            override val items: List<ContentItem>,
            val playlistAction: Action.Play.PlayAodClip,
            val currentClipIndex: Int,
            val clipCount: Int,
        ) : ItemsScreenModule {
            override val appendInfo: Appendable = Appendable.NotAppendable
        }
    }
}
