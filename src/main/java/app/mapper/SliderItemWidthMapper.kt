/*
 * Maps a slider item size code to a SliderItemWidth, giving null for codes it does not list.
 */
package app.mapper

import fr.talviren.domain.models.ScreenModule.ItemsScreenModule.Slider.SliderItemWidth

class SliderItemWidthMapper {

    /**
     * Matching is exact and case-sensitive; unknown sizes, e.g. "M", return null.
     */
    fun mapButtonSize(size: String): SliderItemWidth? = when (size) {
        "s" -> SliderItemWidth.S
        "l" -> SliderItemWidth.L
        "xl" -> SliderItemWidth.XL
        "free" -> SliderItemWidth.FREE
        "m" -> SliderItemWidth.M
        else -> null
    }
}
