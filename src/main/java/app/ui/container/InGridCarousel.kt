/*
 * Lets a lazy grid host a carousel by wrapping it in one spanned item.
 */
package app.ui.container

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.carousel.Carousel
import app.ui.model.CarouselComponent

/**
 * Emits a single grid item with a span of [index] that holds the carousel.
 */
fun LazyGridScope.inGridCarousel(
    carouselUiModel: CarouselComponent.Carousel,
    contentPadding: PaddingValues,
    itemWidth: Float,
    index: Int
) {
    item(span = {
        GridItemSpan(index)
    }) {
        // The same contentPadding feeds both setRowNegativeMargins and the carousel's own padding,
        // and itemWidth is converted to dp as the gap between carousel items, so 12f gives 12.dp.
        Carousel(
            carouselUiModel,
            modifier = Modifier.setRowNegativeMargins(contentPadding),
            contentPadding = contentPadding,
            itemSpacing = itemWidth.dp,
        )
    }
}
