/*
 * Holds a carousel item height that starts at XL until setTextSize replaces it.
 */
package app.layout5

import fr.talviren.domain.models.ScreenModule.ItemsScreenModule

class TextSizeState {
    var textSize: ItemsScreenModule.Carousel.CarouselItemHeight = ItemsScreenModule.Carousel.CarouselItemHeight.XL
        private set

    fun <T> setTextSize(value: T,
                        transform: (T) -> ItemsScreenModule.Carousel.CarouselItemHeight) {
        // A throwing transform sets NONE, not the XL default.
        textSize = runCatching {
            transform.invoke(value)
        }.getOrElse {
            ItemsScreenModule.Carousel.CarouselItemHeight.NONE
        }
    }
}
