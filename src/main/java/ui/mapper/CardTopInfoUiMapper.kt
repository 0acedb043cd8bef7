/*
 * Maps a card's top info, one of four sealed variants, to a CardContent. Each variant starts from
 * a new component builder themed with its optional logo, then calls the builder method for its
 * kind. The size comes from the top info itself or, when that is null, from the enclosing card:
 * Full and Top cards reuse their own size, while Middle and Side cards get S.
 */
package ui.mapper

import app.builder.Card
import app.ui.model.CardContent
import app.ui.model.UiDsl
import image.CardTopInfo
import logo.Logo

class CardTopInfoUiMapper(
    private val uiModelsFactory: UiDsl,
    private val paintUiMapper: PaintUiMapper,
    private val logoUiMapper: LogoUiMapper,
    private val buttonUiMapper: ButtonUiMapper,
) {

    private fun mapBlankedTopInfo(
        topInfo: CardTopInfo.Blanked,
        card: Card
    ): CardContent.Button {
        // Blanked top info carries a button, converted by buttonUiMapper and passed along with the
        // size.
        return createTopInfo(topInfo.logo).createButton(
            mapSize(topInfo.size, card),
            buttonUiMapper.mapButton(topInfo.button)
        )
    }

    /**
     * A new builder is made on every call, and its theme is null when there is no logo.
     */
    private fun createTopInfo(logo: Logo?): ads.ui.ComponentBuilder =
        with(uiModelsFactory) {
            buildComponent {
                setTheme(logo?.let { it -> logoUiMapper.mapLogo(it) })
            }
        }

    private fun mapCaptionedTopInfo(
        topInfo: CardTopInfo.Captioned,
        card: Card
    ): CardContent.Label {
        // Captioned top info adds its text and a background paint to the size.
        return createTopInfo(topInfo.logo).createLabel(
            mapSize(topInfo.size, card),
            topInfo.text,
            paintUiMapper.toPaintUi(topInfo.background)
        )
    }

    private fun mapIconTopInfo(
        topInfo: CardTopInfo.Icon,
        card: Card
    ): CardContent.Logo {
        return createTopInfo(topInfo.logo).createIcon(mapSize(topInfo.size, card))
    }

    private fun mapTextTopInfo(topInfo: CardTopInfo.Text, card: Card): CardContent.Title {
        return createTopInfo(topInfo.logo).createTitle(mapSize(topInfo.size, card), topInfo.text)
    }

    /**
     * Entry point. It is exhaustive over the four top info variants, so a new variant needs a
     * branch here.
     */
    fun map(topInfo: CardTopInfo, card: Card): CardContent {
        return when (topInfo) {
            is CardTopInfo.Text -> mapTextTopInfo(topInfo, card)
            is CardTopInfo.Captioned -> mapCaptionedTopInfo(topInfo, card)
            is CardTopInfo.Icon -> mapIconTopInfo(topInfo, card)
            is CardTopInfo.Blanked -> mapBlankedTopInfo(topInfo, card)
        }
    }

    /**
     * For example, a Top card of size L gives L, but a Side card of size L still gives S.
     */
    private fun defaultSize(card: Card): CardContent.Size {
        return when (card) {
            is Card.Full, is Card.Top -> mapCardSize(card.size)
            is Card.Middle, is Card.Side -> CardContent.Size.S
        }
    }

    /**
     * An explicit size always overrides the card-based default.
     */
    private fun mapSize(size: CardTopInfo.Size?, card: Card): CardContent.Size {
        return when (size) {
            null -> defaultSize(card)
            CardTopInfo.Size.S -> CardContent.Size.S
            CardTopInfo.Size.M -> CardContent.Size.M
            CardTopInfo.Size.L -> CardContent.Size.L
        }
    }

    private fun mapCardSize(size: Card.Size): CardContent.Size {
        return when (size) {
            Card.Size.S -> CardContent.Size.S
            Card.Size.M -> CardContent.Size.M
            Card.Size.L -> CardContent.Size.L
        }
    }
}
