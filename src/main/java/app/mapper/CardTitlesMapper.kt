/*
 * Builds a CardTitles model inside the factory's cardTitles builder block, setting layout size,
 * optional title and subtitle texts, orientation and a badge from the drop zone mapper, then calls
 * build.
 */
package app.mapper

import app.builder.DslFactory as ModelsFactory
import app.builder.CardTitles
import app.zenreto.models.CardTitlesResponse

class CardTitlesMapper(
    private val modelsFactory: ModelsFactory,
    private val dropZoneMapper: WidgetMapper,
    private val textMapper: TextMapper,
) {
    fun map(response: CardTitlesResponse): CardTitles = modelsFactory.cardTitles {
        setLayoutType(layoutType = toSize(response.size))
        // Title and description are set only when the response has them. Each lambda ignores its
        // argument and converts the captured text with textMapper.
        response.titleText?.let { applyTitle(it) { _ -> textMapper.toText(it) } }
        response.subtitleText?.let { applyDescription(it) { _ -> textMapper.toText(it) } }
        setOrientation(orientation = toLayout(response.style))
        setBadge(dropZoneMapper.map(response.dropZoneMini))
    }.build()

    /**
     * A null or unrecognised size gives null, which is passed straight to setLayoutType.
     */
    private fun toSize(size: String?): CardTitles.TitleSize? = when (size) {
        "s" -> CardTitles.TitleSize.S
        "m" -> CardTitles.TitleSize.M
        "l" -> CardTitles.TitleSize.L
        else -> null
    }

    /**
     * Only "row" and "column" are recognised; anything else, or null, gives null.
     */
    private fun toLayout(style: String?): CardTitles.TitleStyle? = when (style) {
        "row" -> CardTitles.TitleStyle.ROW
        "column" -> CardTitles.TitleStyle.COLUMN
        else -> null
    }
}
