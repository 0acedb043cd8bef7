/*
 * Pairs a card's background image content with the paint used for its border.
 */
package image

import paint.Paint

data class CardPainters(
    val background: ImageContent,
    val border: Paint,
)
