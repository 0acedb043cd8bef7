/*
 * Groups a card's background with the Overlay used for its border.
 */
package app.ui.model

import app.theme2.Overlay

data class CardPaintersUiModel(
    val background: CardBackground,
    val border: Overlay,
)
