package app.mapper

import app.builder.DslFactory as ModelsFactory
import app.builder.CardTitles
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
    fun map(response: CardTitlesResponse): CardTitles = modelsFactory.cardTitles {
        setLayoutType(size = toSize(response.size))
        response.titleText?.applyTitle(textItem = textMapper::map)
        response.subtitleText?.applyDescription(textItem = textMapper::map)
        setOrientation(streamLogoLayout = toLayout(response.style))
        setBadge(dropZoneMapper.mapItem(response.dropZoneMini))
    }.build()

    private fun toSize(size: String?): CardTitles.TitleSize? = when (size) {
        "s" -> CardTitles.TitleSize.S
        "m" -> CardTitles.TitleSize.M
        "l" -> CardTitles.TitleSize.L
        else -> null
    }

    private fun toLayout(style: String?): CardTitles.TitleStyle? = when (style) {
        "row" -> CardTitles.TitleStyle.ROW
        "column" -> CardTitles.TitleStyle.COLUMN
        else -> null
    }
}
