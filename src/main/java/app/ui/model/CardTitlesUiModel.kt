/*
 * Holds a card's optional title and subtitle with their size, row or column layout and an optional
 * accessory.
 */
package app.ui.model

data class CardTitlesUiModel(
    val size: Size,
    val title: TextUiModel?,
    val subtitle: TextUiModel?,
    val style: Orientation,
    val dropZoneMini: Accessory?,
) {
    enum class Size {
        S, M, L
    }

    enum class Orientation {
        ROW, COLUMN
    }
}
