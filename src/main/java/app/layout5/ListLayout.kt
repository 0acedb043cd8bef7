/*
 * Closed set of layouts that a list of items can take, so a when expression over it must handle
 * each case. Vertical and Slider carry a Section decoration and a behavior, Carousel carries item
 * sizing and snap scaling, and Auto carries a title and cards. Story, Mosaic and HorizontalPager
 * carry nothing.
 */
package app.layout5

import app.builder.Section
import fr.talviren.domain.models.ContentItem
import fr.talviren.domain.models.ScreenModule

sealed interface ListLayout {
    // Vertical list
    data class Vertical(
        val decoration: Section,
        val behavior: ScreenModule.ItemsScreenModule.Vertical.VerticalBehavior,
    ) : ListLayout

    data object Story : ListLayout

    data class Carousel(
        val itemHeight: ScreenModule.ItemsScreenModule.Carousel.CarouselItemHeight,
        val itemWidth: ScreenModule.ItemsScreenModule.Carousel.CarouselItemWidth,
        val hasSnapScale: Boolean,
    ) : ListLayout

    data class Slider(
        val behavior: ScreenModule.ItemsScreenModule.Slider.SliderBehavior,
        val decoration: Section,
        val rows: Int,
    ) : ListLayout

    data object Mosaic : ListLayout
    data object HorizontalPager : ListLayout

    data class Auto(
        val title: String?,
        val items: List<app.builder.CardItem>,
    ) : ListLayout
}
