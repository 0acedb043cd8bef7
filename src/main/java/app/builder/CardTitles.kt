/*
 * Titles card data where size, texts and mini drop zone may each be null; style is ROW or COLUMN.
 */
package app.builder

data class CardTitles(
    val size: TitleSize?,
    val title: TextModel?,
    val subtitle: TextModel?,
    val style: TitleStyle,
    val dropZoneMini: ContentZone?,
) : CardBase {
    enum class TitleSize {
        S,
        M,
        L,
    }

    enum class TitleStyle {
        ROW,
        COLUMN,
    }
}
