/*
 * Converts a carousel item height from the domain enum to the UI enum value of the same name, one
 * to one for all six values, NONE included. Because the when is exhaustive, a new domain value
 * stops compilation until it is mapped here.
 */
package ui.mapper

import app.ui.model.CarouselComponent
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule.Carousel.CarouselItemHeight

class CarouselItemHeightUiMapper {
    fun mapHeight(carouselItemHeight: CarouselItemHeight): CarouselComponent.Carousel.ItemHeight {
        return when (carouselItemHeight) {
            CarouselItemHeight.S -> CarouselComponent.Carousel.ItemHeight.S
            CarouselItemHeight.M -> CarouselComponent.Carousel.ItemHeight.M
            CarouselItemHeight.L -> CarouselComponent.Carousel.ItemHeight.L
            CarouselItemHeight.XL -> CarouselComponent.Carousel.ItemHeight.XL
            CarouselItemHeight.XXL -> CarouselComponent.Carousel.ItemHeight.XXL
            CarouselItemHeight.NONE -> CarouselComponent.Carousel.ItemHeight.NONE
        }
    }
}
