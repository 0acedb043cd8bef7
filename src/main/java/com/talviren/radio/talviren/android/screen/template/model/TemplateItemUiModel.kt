/*
 * Models each item a template screen can show, as a sealed tree where every variant carries a
 * module id, a Type tag and the column resource and span it takes in a grid. Most variants are
 * fixed to the full-width dimension and span resources, while PlayableSquare and SharpCard take
 * both values from whoever builds them. Containers group slider and station content under one
 * full-width base. Each Type entry may carry a CardFormat that pairs a string resource with a
 * dimension resource.
 */
package com.talviren.radio.talviren.android.screen.template.model

import com.talviren.design.compose.widgets.cardinfo.CardInfo
import com.talviren.design.molecules.header.HeaderData
import com.talviren.design.molecules.infothread.InfoThreadData
import com.talviren.design.molecules.localecard.LocaleCardData
import com.talviren.design.molecules.playablecard.PlayableCardData
import com.talviren.design.molecules.playablestation.PlayableStationData
import com.talviren.design.molecules.sharpcard.SharpCardData
import com.talviren.design.organisms.radio.RadioData
import com.talviren.radio.talviren.android.R
import footer.ActionProperty
import format.CardFormat
import header.SectionHeaderData
import slider.SliderData.OffsetSliderData
import slider.SliderData.SimpleSliderData

/**
 * columnRes and columnSpan hold resource ids, an R.dimen and an R.integer, not resolved sizes, so
 * a reader must look them up in resources. They are open so that variants can override them.
 */
sealed class TemplateItemUiModel(
    open val columnRes: Int,
    open val columnSpan: Int,
) {
    /**
     * Each variant fixes its own type, except the slider containers, which receive it through
     * their constructor.
     */
    abstract val type: Type
    abstract val moduleId: Long

    data class SectionFooter(
        override val moduleId: Long,
        val data: ActionProperty?,
    ) : TemplateItemUiModel(R.dimen.column_full, R.integer.full_span) {
        override val type = Type.SECTION_FOOTER
    }

    data class Header(
        override val moduleId: Long,
        val data: HeaderData,
    ) : TemplateItemUiModel(R.dimen.column_full, R.integer.full_span) {
        override val type = Type.HEADER
    }

    data class SectionHeader(
        override val moduleId: Long,
        val data: SectionHeaderData,
    ) : TemplateItemUiModel(R.dimen.column_full, R.integer.full_span) {
        override val type = Type.SECTION_HEADER
    }

    /**
     * Overrides both column values and also passes them to the base constructor, so the overrides
     * and the base hold the same caller-given ids.
     */
    data class PlayableSquare(
        override val moduleId: Long,
        override val columnRes: Int,
        override val columnSpan: Int,
        val data: PlayableCardData,
    ) : TemplateItemUiModel(columnRes, columnSpan) {
        override val type = Type.PLAYABLE_CARD_SQUARE
    }

    data class PlayableStationCard(
        override val moduleId: Long,
        val data: PlayableStationData,
    ) : TemplateItemUiModel(R.dimen.column_full, R.integer.full_span) {
        override val type = Type.STATION
    }

    data class InfoThread(
        override val moduleId: Long,
        val property: InfoThreadData,
    ) : TemplateItemUiModel(R.dimen.column_full, R.integer.full_span) {
        override val type = Type.INFO_THREAD
    }

    data class CardLink(
        override val moduleId: Long,
        val property: CardInfo,
    ) : TemplateItemUiModel(R.dimen.column_full, R.integer.full_span) {
        override val type = Type.CARD_LINK
    }

    data class SelectLocaleCard(
        override val moduleId: Long,
        val data: LocaleCardData,
    ) : TemplateItemUiModel(R.dimen.column_full, R.integer.full_span) {
        override val type = Type.LOCALE_STATION
    }

    /**
     * The list is typed as Any, so nothing here checks what its elements are.
     */
    data class CategorySection(
        override val moduleId: Long,
        val data: List<Any>,
    ) : TemplateItemUiModel(R.dimen.column_full, R.integer.full_span) {
        override val type = Type.CATEGORY_SECTION
    }

    /**
     * Like PlayableSquare, this takes its column resource and span from the caller rather than the
     * full-width defaults.
     */
    data class SharpCard(
        override val moduleId: Long,
        override val columnRes: Int,
        override val columnSpan: Int,
        val data: SharpCardData,
    ) : TemplateItemUiModel(columnRes, columnSpan) {
        override val type = Type.SHARP_CARD
    }

    /**
     * Fixes the full-width column and span for every container, and the nested variants do not
     * override them.
     */
    sealed class Container : TemplateItemUiModel(R.dimen.column_full, R.integer.full_span) {
        /**
         * The type is a constructor argument, and each subclass passes a fixed constant. For
         * example, Simple always yields CONTAINER_HORIZONTAL_SLIDER and WithOffset always yields
         * CONTAINER_HORIZONTAL_SLIDER_WITH_OFFSET.
         */
        sealed class SliderContainer(override val moduleId: Long, override val type: Type) : Container() {

            data class Simple(override val moduleId: Long, val data: SimpleSliderData) : SliderContainer(
                moduleId,
                Type.CONTAINER_HORIZONTAL_SLIDER,
            )

            data class WithOffset(override val moduleId: Long, val data: OffsetSliderData) : SliderContainer(
                moduleId,
                Type.CONTAINER_HORIZONTAL_SLIDER_WITH_OFFSET,
            )
        }

        data class StationContainer(override val moduleId: Long, val data: RadioData) : Container() {
            override val type = Type.CONTAINER_STATION
        }
    }

    /**
     * format defaults to null, so the seven entries from HEADER through
     * CONTAINER_HORIZONTAL_SLIDER_WITH_OFFSET carry no CardFormat. Every CardFormat here pairs a
     * string and a dimension resource of the same name.
     */
    enum class Type(val format: CardFormat? = null) {
        HEADER,
        INFO_THREAD,
        CARD_LINK,
        SECTION_HEADER,
        SECTION_FOOTER,
        CONTAINER_HORIZONTAL_SLIDER,
        CONTAINER_HORIZONTAL_SLIDER_WITH_OFFSET,
        SHARP_CARD(CardFormat(R.string.format_landscape_card_vertical, R.dimen.format_landscape_card_vertical)),
        /**
         * This entry and the next three all share the playable station card format.
         */
        CONTAINER_STATION(CardFormat(R.string.format_playable_station_card, R.dimen.format_playable_station_card)),
        STATION(CardFormat(R.string.format_playable_station_card, R.dimen.format_playable_station_card)),
        LOCALE_STATION(CardFormat(R.string.format_playable_station_card, R.dimen.format_playable_station_card)),
        PLAYABLE_CARD_SQUARE(
            CardFormat(
                R.string.format_square,
                R.dimen.format_square,
            ),
        ),
        PLAYABLE_CARD_STATION(CardFormat(R.string.format_playable_station_card, R.dimen.format_playable_station_card)),
        CATEGORY_SECTION(CardFormat(R.string.format_medium_card, R.dimen.format_medium_card)),
    }
}
