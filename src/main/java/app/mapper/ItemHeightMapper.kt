package app.mapper

import app.layout5.TextSizeState
import components.ModelsFactory
import zenreto.models.Highlight

class ItemHeightMapper(private val modelsFactory: ModelsFactory) {

    /**
     * The parsed height is read back from the builder's textSize after setTextSize has run.
     */
    fun map(itemHeight: String?): Highlight.Mobile.Carousel.ItemHeight = modelsFactory.itemHeight {
        buildItemHeight(itemHeight, this@ItemHeightMapper, this)
    }.textSize

    /**
     * Matching is exact and case-sensitive, so "L", null or any unknown string maps to NONE
     * instead of failing.
     */
    private fun parseItemHeight(it: String?): Highlight.Mobile.Carousel.ItemHeight = when (it) {
        "l" -> Highlight.Mobile.Carousel.ItemHeight.L
        "m" -> Highlight.Mobile.Carousel.ItemHeight.M
        "s" -> Highlight.Mobile.Carousel.ItemHeight.S
        "xl" -> Highlight.Mobile.Carousel.ItemHeight.XL
        "xxl" -> Highlight.Mobile.Carousel.ItemHeight.XXL
        else -> Highlight.Mobile.Carousel.ItemHeight.NONE
    }

    private fun TextSizeState.buildItemHeight(
        response: String?,
        mapper: ItemHeightMapper,
        scope: TextSizeState
    ) {
        scope.setTextSize(response, mapper::parseItemHeight)
    }
}
