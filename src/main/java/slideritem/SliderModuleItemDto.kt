package slideritem

import androidx.annotation.DrawableRes
import com.talviren.design.utils.ClickAction

/** One card of a square slider: its label (drawn in [labelStyle] when set), image and title. */
data class SliderModuleItemDto(
    val id: String?,
    val label: String?,
    val labelStyle: Int?,
    @DrawableRes val imageRes: Int,
    val title: String?,
    val clickAction: ClickAction?,
)
