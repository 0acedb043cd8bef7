/*
 * Lets a lazy grid host a slider by wrapping it in one spanned item and passing the padding and
 * spacing through to the slider.
 */
package app.ui.container

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.carousel.Slider
import app.ui.model.CarouselComponent

/** Emits a single grid item with a span of [index] that holds the slider. */
fun LazyGridScope.inGridSlider(
    containerUiModel: CarouselComponent.Slider,
    contentPadding: PaddingValues,
    spacing:Float,
    index: Int
) {
    item(span = {
        GridItemSpan(index)
    }) {
        // The arguments are positional, so their order must match Slider's parameters; a spacing
        // of 8f becomes an 8.dp gap between items.
        containerUiModel.Slider(
            contentPadding,
            Arrangement.spacedBy(spacing.dp),
            Modifier.setRowNegativeMargins(contentPadding)
        )
    }
}
