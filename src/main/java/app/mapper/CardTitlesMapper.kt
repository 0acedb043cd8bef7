package app.mapper

import app.builder.ModelsFactory
import app.builder.Titles
import app.zenreto.models.CardTitlesResponse

class CardTitlesMapper(
    private val modelsFactory: ModelsFactory,
    private val dropZoneMapper: WidgetMapper,
    private val textMapper: TextMapper,
) {
    /**
     * Absent or unrecognised size and style strings map to null rather than failing. Missing title
     * or subtitle texts are skipped.
     */
    fun map(response: CardTitlesResponse): Titles = modelsFactory.cardTitles {
        setLayoutType(size = toSize(response.size))
        response.titleText?.applyTitle(textItem = textMapper::map)
        response.subtitleText?.applyDescription(textItem = textMapper::map)
        setOrientation(streamLogoLayout = toLayout(response.style))
        setBadge(dropZoneMapper.mapItem(response.dropZoneMini))
    }.build()

    private fun toSize(size: String?): Titles.Size? = when (size) {
        "s" -> Titles.Size.S
        "m" -> Titles.Size.M
        "l" -> Titles.Size.L
        else -> null
    }

    private fun toLayout(style: String?): Titles.Orientation? = when (style) {
        "row" -> Titles.Orientation.ROW
        "column" -> Titles.Orientation.COLUMN
        else -> null
    }
}
