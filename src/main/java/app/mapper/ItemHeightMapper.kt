/*
 * Turns an optional item-height code into a CarouselItemHeight by running it through the factory's
 * text-size builder: map hands the code and parseItemHeight to setTextSize, then reads the
 * resulting textSize.
 */
package app.mapper

import app.layout5.TextSizeState
import app.builder.DslFactory as ModelsFactory
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule.Carousel.CarouselItemHeight

class ItemHeightMapper(private val modelsFactory: ModelsFactory) {

    fun map(itemHeight: String?): CarouselItemHeight = modelsFactory.buildTextSizeState {
        buildItemHeight(itemHeight, this@ItemHeightMapper, this)
    }.textSize

    /**
     * Matching is exact and case-sensitive: "m" gives M, but "M", an empty string, null or any
     * unknown code gives NONE.
     */
    private fun parseItemHeight(it: String?): CarouselItemHeight = when (it) {
        "l" -> CarouselItemHeight.L
        "m" -> CarouselItemHeight.M
        "s" -> CarouselItemHeight.S
        "xl" -> CarouselItemHeight.XL
        "xxl" -> CarouselItemHeight.XXL
        else -> CarouselItemHeight.NONE
    }

    private fun TextSizeState.buildItemHeight(
        response: String?,
        mapper: ItemHeightMapper,
        scope: TextSizeState
    ) {
        scope.setTextSize(response, mapper::parseItemHeight)
    }
}
