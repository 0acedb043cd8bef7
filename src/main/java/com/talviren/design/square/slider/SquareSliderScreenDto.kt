package com.talviren.design.square.slider

import slideritem.SliderModuleItemDto
import com.talviren.design.squareslider.ButtonScreenDto

/**
 * Represents the data needed to display a square slider component, it includes :
 *
 *  - [title]: the title of the component.
 *  - [titleContentDescription]: the content description properties of the title for accessibility.
 *  - [items]: the list of elements to display.
 *  - [type]: the [SliderType] of the component.
 *  - [headerButtonScreenDto]: an optional [ButtonScreenDto] at the header of the component.
 *  - [footerButtonScreenDto]: an optional [ButtonScreenDto] at the footer of the component.
 *
 */
public data class SquareSliderScreenDto(
    val title: String,
    val titleContentDescription: String,
    val items: List<SliderModuleItemDto>,
    val type: SliderType,
    val headerButtonScreenDto: ButtonScreenDto? = null,
    val footerButtonScreenDto: ButtonScreenDto? = null,
) {

    /** Represents the types of square slider. */
    public enum class SliderType(internal val heightDp: Int) {
        /**
         * heightDp is the component height in dp for each type, 148 for SQUARE and 248 for
         * PORTRAIT.
         */
        SQUARE(heightDp = 148),
        PORTRAIT(heightDp = 248),
    }
}
