/*
 * Converts a highlight header response into the builder's header, passing title and subtitle
 * through unchanged and sending a present button through ButtonMapper.toButton, while a missing
 * button stays null.
 */
package app.highlight

import app.builder.HighlightHeader
import app.mapper.ButtonMapper
import zenreto.models.HighlightHeaderResponse

/**
 * A highlight's header: its title and subtitle as sent, and its button when the button mapper
 * supports it.
 */
class HighlightHeaderMapper(private val buttonMapper: ButtonMapper) {
    fun map(header: HighlightHeaderResponse): HighlightHeader =
        HighlightHeader(
            title = header.title,
            subtitle = header.subtitle,
            button = header.button?.let(buttonMapper::toButton),
        )
}
