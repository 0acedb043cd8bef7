/*
 * Converts slider item widths, not carousel widths, into CarouselComponent.Slider.ItemWidth, one
 * to one for all five values including FREE. The exhaustive when forces a branch for any new
 * value.
 */
package ui.mapper

import app.ui.model.CarouselComponent
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule.Slider.SliderItemWidth

class ContainerWidthUiMapper {

    fun mapWidth(width: SliderItemWidth): CarouselComponent.Slider.ItemWidth {
        return when (width) {
            SliderItemWidth.S -> CarouselComponent.Slider.ItemWidth.S
            SliderItemWidth.M -> CarouselComponent.Slider.ItemWidth.M
            SliderItemWidth.L -> CarouselComponent.Slider.ItemWidth.L
            SliderItemWidth.XL -> CarouselComponent.Slider.ItemWidth.XL
            SliderItemWidth.FREE -> CarouselComponent.Slider.ItemWidth.FREE
        }
    }
}
