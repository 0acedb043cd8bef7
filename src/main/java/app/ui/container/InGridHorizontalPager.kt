/*
 * Lets a lazy grid host a horizontal pager by wrapping it in one spanned item, with itemWidth
 * driving both the margins and the spacing.
 */
package app.ui.container

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.carousel.CarouselHorizontalPager
import app.ui.model.CarouselComponent

/**
 * Emits a single grid item with a span of [index] that holds the pager.
 */
fun LazyGridScope.inGridHorizontalPager(
    containerUiModel: CarouselComponent.HorizontalPager,
    itemWidth: Float,
    index: Int
) {
    item(span = {
        GridItemSpan(index)
    }) {
        // itemWidth becomes the horizontal padding given to setRowNegativeMargins and also the
        // page spacing, so 16f yields 16.dp for each.
        containerUiModel.CarouselHorizontalPager(
            modifier = Modifier.setRowNegativeMargins(PaddingValues(horizontal = itemWidth.dp)),
            itemSpacing = itemWidth.dp,
        )
    }
}
