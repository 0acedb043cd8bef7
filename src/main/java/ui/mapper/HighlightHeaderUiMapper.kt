/*
 * Copies a HighlightHeader's title and subtitle into a carousel header and maps its button through
 * ButtonUiMapper only when one is present, otherwise null.
 */
package ui.mapper

import app.builder.HighlightHeader
import app.ui.model.CarouselComponent

class HighlightHeaderUiMapper(
    private val buttonUiMapper: ButtonUiMapper,
) {
    fun mapHeader(highlightHeader: HighlightHeader) =
        CarouselComponent.Header(
            title = highlightHeader.title,
            subtitle = highlightHeader.subtitle,
            button = highlightHeader.button
                ?.let { buttonUiMapper.mapButton(it) },
        )
}
