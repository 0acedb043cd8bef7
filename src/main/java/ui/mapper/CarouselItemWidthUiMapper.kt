/*
 * Converts a carousel item width from the domain enum to the UI enum value of the same name, for
 * all five widths including FULL. The exhaustive when stops compilation if a domain value is added
 * without a mapping.
 */
package ui.mapper

import app.ui.model.CarouselComponent
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule.Carousel.CarouselItemWidth

class CarouselItemWidthUiMapper {

    fun mapWidth(carouselItemWidth: CarouselItemWidth): CarouselComponent.Carousel.ItemWidth {
        return when (carouselItemWidth) {
            CarouselItemWidth.S -> CarouselComponent.Carousel.ItemWidth.S
            CarouselItemWidth.M -> CarouselComponent.Carousel.ItemWidth.M
            CarouselItemWidth.L -> CarouselComponent.Carousel.ItemWidth.L
            CarouselItemWidth.XL -> CarouselComponent.Carousel.ItemWidth.XL
            CarouselItemWidth.FULL -> CarouselComponent.Carousel.ItemWidth.FULL
        }
    }
}
