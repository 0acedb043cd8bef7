package com.talviren.design.squareslider

import slideritem.SliderModuleItemDto

/**
 * Data transfer object for a square slider, with optional header and footer buttons.
 */
data class SquareSliderScreenDto(
    val title: String,
    val titleContentDescription: String,
    val items: List<SliderModuleItemDto>,
    val type: SliderType,
    val headerButtonScreenDto: ButtonScreenDto? = null,
    val footerButtonScreenDto: ButtonScreenDto? = null
) {
    /**
     * Slider height for each type, in dp.
     */
    enum class SliderType(val heightDp: Int) {
        SQUARE(148),
        PORTRAIT(248),
    }
}
