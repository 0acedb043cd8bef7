/*
 * Translates a size string into a carousel item width.
 */
package app.mapper

import fr.talviren.domain.models.ScreenModule.ItemsScreenModule.Carousel.CarouselItemWidth

class ButtonSizeMapper {
    fun mapSize(size:String): CarouselItemWidth{
        // Any string other than the five listed falls back to M, the same as "m", so unknown sizes
        // never throw.
        return when(size){
            "pager" -> CarouselItemWidth.FULL
            "xl" -> CarouselItemWidth.XL
            "l" -> CarouselItemWidth.L
            "m" -> CarouselItemWidth.M
            "s" -> CarouselItemWidth.S
            else -> CarouselItemWidth.M
        }
    }
}
