package com.talviren.radio.talviren.android.screen.template.model

import com.talviren.design.squareslider.SquareSliderScreenDto
import episodeslider.EpisodeSliderDto
import header.HeaderDto
import livecard.LiveCardItem
import localeselector.LocaleSelectorCardDto
import playablesquare.PlayableSquareDto
import smallcard.SmallCardDto
import topicsquare.TopicSquareDto
import verticalcard.VerticalCardDto

/**
 * Represents a screen feature template item.
 */
sealed class TemplateItemScreenDto {

    /**
     * Each concrete item fixes exactly one Type, so the ten values map one-to-one onto the ten
     * concrete subclasses.
     */
    enum class Type {
        HEADER,
        LIST_HORIZONTAL_SQUARE,
        LIST_HORIZONTAL_PORTRAIT,
        LIST_HORIZONTAL_TOPIC_SQUARE,
        LIST_HORIZONTAL_PLAYABLE_SQUARE,
        LIST_HORIZONTAL_PLAYABLE_PORTRAIT,
        LIST_HORIZONTAL_SMALL_CARD,
        LIST_VERTICAL_CARD,
        PLAYABLE_CARD,
        LOCALE_SELECTOR_CARD,
    }

    /**
     * Unique key used to identify the model.
     */
    abstract val moduleId: String

    /**
     * The model type.
     */
    abstract val type: Type

    /**
     * Header item data.
     * See [HeaderDto]
     */
    data class Header(
        override val moduleId: String,
        val data: HeaderDto,
    ) : TemplateItemScreenDto() {
        /**
         * Declared in the body rather than the constructor, so the data class equals, hashCode,
         * toString and copy leave it out. It is constant per class, so nothing is lost.
         */
        override val type = Type.HEADER
    }

    /**
     * Horizontal slider items.
     */
    sealed class HorizontalListItem : TemplateItemScreenDto() {

        /**
         * Square slider item data.
         * See [SquareSliderScreenDto]
         */
        sealed class SquareSliderItem : HorizontalListItem() {
            /**
             * Declared on the sealed parent so code handling either slider shape can read the same
             * payload type without casting to Square or Portrait.
             */
            abstract val data: SquareSliderScreenDto

            /**
             * Square and Portrait have identical fields. Only the class and its Type tell the two
             * layouts apart, and the generated equals also compares the class.
             */
            data class Square(
                override val moduleId: String,
                override val data: SquareSliderScreenDto,
            ) : SquareSliderItem() {
                override val type = Type.LIST_HORIZONTAL_SQUARE
            }

            data class Portrait(
                override val moduleId: String,
                override val data: SquareSliderScreenDto,
            ) : SquareSliderItem() {
                override val type = Type.LIST_HORIZONTAL_PORTRAIT
            }
        }

        /**
         * Topic square slider item data.
         * See [TopicSquareDto]
         */
        data class TopicSquare(
            override val moduleId: String,
            val data: TopicSquareDto,
        ) : HorizontalListItem() {
            override val type = Type.LIST_HORIZONTAL_TOPIC_SQUARE
        }

        /**
         * Playable square slider item data.
         * See [PlayableSquareDto]
         */
        data class PlayableSquare(
            override val moduleId: String,
            val data: PlayableSquareDto,
        ) : HorizontalListItem() {
            override val type = Type.LIST_HORIZONTAL_PLAYABLE_SQUARE
        }

        /**
         * Playable portrait slider item data.
         * See [EpisodeSliderDto]
         */
        data class PlayablePortrait(
            override val moduleId: String,
            val data: EpisodeSliderDto,
        ) : HorizontalListItem() {
            override val type = Type.LIST_HORIZONTAL_PLAYABLE_PORTRAIT
        }

        /**
         * Small card slider item data.
         * See [SmallCardDto]
         */
        data class SmallCard(
            override val moduleId: String,
            val data: SmallCardDto,
        ) : HorizontalListItem() {
            override val type = Type.LIST_HORIZONTAL_SMALL_CARD
        }
    }

    /**
     * Vertical slider card item data.
     * See [VerticalCardDto]
     */
    data class VerticalSliderCard(
        override val moduleId: String,
        val data: VerticalCardDto,
    ) : TemplateItemScreenDto() {
        override val type = Type.LIST_VERTICAL_CARD
    }

    /**
     * Playable card item data.
     * @see [LiveCardItem]
     */
    data class PlayableCard(
        override val moduleId: String,
        val data: LiveCardItem,
    ) : TemplateItemScreenDto() {
        override val type = Type.PLAYABLE_CARD
    }

    /**
     * Select locale card item data.
     * @see [LocaleSelectorCardDto]
     */
    data class SelectLocaleCard(
        override val moduleId: String,
        val data: LocaleSelectorCardDto,
    ) : TemplateItemScreenDto() {
        override val type = Type.LOCALE_SELECTOR_CARD
    }
}
