package com.talviren.design.squareslider

import button.ScheduleItem
import slideritem.SliderItem

/**
 * Data transfer object for a square slider, with optional header and footer buttons.
 */
data class SquareSliderScreenDto(
    val title: String,
    val titleContentDescription: String,
    val items: List<SliderItem>,
    val type: SliderType,
    val headerButtonScreenDto: ScheduleItem? = null,
    val footerButtonScreenDto: ScheduleItem? = null
) {
    /**
     * Slider height for each type, in dp.
     */
    enum class SliderType(val heightDp: Int) {
        SQUARE(148),
        PORTRAIT(248),
    }
}
