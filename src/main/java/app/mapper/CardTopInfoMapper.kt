/*
 * Converts a card top info element into a CardTopInfo, or null for unsupported elements. A builder
 * carrying the style is made first, and then one of its create methods is picked by element type.
 * Logos go through the logo mapper, backgrounds through the paint mapper and buttons through the
 * button mapper.
 */
package app.mapper

import app.builder.DslFactory as ModelsFactory
import app.zenreto.models.CardTopInfoElement
import image.CardTopInfo

class CardTopInfoMapper(
    private val modelsFactory: ModelsFactory,
    private val paintMapper: PaintMapper,
    private val logoMapper: LogoMapper,
    private val buttonMapper: ButtonMapper,
) {
    fun map(cardTopInfoResponse: CardTopInfoElement): CardTopInfo? {
        // The builder is created before branching so that every variant gets the same style from
        // toSize. It is created even when the element is unsupported.
        val cardTopInfoBuilder = modelsFactory.cardTopInfo {
            setStyle(style = toSize(cardTopInfoResponse.size))
        }
        // Used as an expression with no else branch, this when must cover every element type.
        // Title, label and action elements take an optional logo. Image elements require one.
        return when (cardTopInfoResponse) {
            is CardTopInfoElement.TitleElement -> cardTopInfoBuilder.createTitle(
                title = cardTopInfoResponse.title,
                logo = cardTopInfoResponse.logo?.let { stationLogo -> logoMapper.mapLogo(stationLogo) },
            )
            is CardTopInfoElement.ImageElement -> cardTopInfoBuilder.createLogo(
                logo = logoMapper.mapLogo(cardTopInfoResponse.logo),
            )
            is CardTopInfoElement.LabelElement -> cardTopInfoBuilder.createTitledBackground(
                title = cardTopInfoResponse.title,
                backgroundPaint = paintMapper.map(cardTopInfoResponse.background),
                logo = cardTopInfoResponse.logo?.let { stationLogo -> logoMapper.mapLogo(stationLogo) },
            )
            is CardTopInfoElement.ActionElement -> cardTopInfoBuilder.createButton(
                button = buttonMapper.toButton(cardTopInfoResponse.button),
                logo = cardTopInfoResponse.logo?.let { stationLogo -> logoMapper.mapLogo(stationLogo) }
            )
            is CardTopInfoElement.UnsupportedElement -> null
        }
    }
    /**
     * A null or unrecognised size gives a null style, for example "xl" gives null.
     */
    private fun toSize(size: String?): CardTopInfo.Size? = when (size) {
        "s" -> CardTopInfo.Size.S
        "m" -> CardTopInfo.Size.M
        "l" -> CardTopInfo.Size.L
        else -> null
    }
}
