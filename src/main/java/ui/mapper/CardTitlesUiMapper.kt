/*
 * Builds a title and subtitle text model for a card through the UiDsl builder. Title and subtitle
 * text are mapped only when present, and a mini drop zone supplies the colors. The build step then
 * receives a size and an orientation. An explicit title size wins. Without one, Full and Top cards
 * use their own size and Middle and Side cards use S.
 */
package ui.mapper

import app.builder.Card
import app.builder.ContentZone
import app.builder.CardTitles
import app.ui.model.Accessory
import app.ui.model.CardTitlesUiModel
import app.ui.model.UiDsl

class CardTitlesUiMapper(
    private val uiModelsFactory: UiDsl,
    private val dropZoneUiMapper: DropZoneUiMapper,
    private val textUiMapper: TextUiMapper,
) {
    @Suppress("CyclomaticComplexMethod")
    fun create(cardTitles: CardTitles, card: Card): CardTitlesUiModel {
        return uiModelsFactory.buildTextComponent {
            // A null title or subtitle skips its setter entirely, so that style is never set on
            // the builder.
            cardTitles.title?.let { setPrimaryStyle(textUiMapper.mapText(it)) }
            cardTitles.subtitle?.let { setSecondaryStyle(textUiMapper.mapText(it)) }
            // setColors is called even without a drop zone, and in that case it receives null.
            setColors(toDropZone(cardTitles.dropZoneMini))
        }.build(
            size = toTitleSize(cardTitles.size, card),
            style = toLayoutDirection(
                direction = cardTitles.style,
            ),
        )
    }

    private fun toLayoutDirection(direction: CardTitles.TitleStyle): CardTitlesUiModel.Orientation {
        return when (direction) {
            CardTitles.TitleStyle.ROW -> CardTitlesUiModel.Orientation.ROW
            CardTitles.TitleStyle.COLUMN -> CardTitlesUiModel.Orientation.COLUMN
        }
    }

    /**
     * Middle and Side cards never read their own size here, so they always fall back to S.
     */
    private fun toCardSize(card: Card): CardTitlesUiModel.Size {
        return when (card) {
            is Card.Full,
            is Card.Top,
            -> card.size.toSizeUi()

            is Card.Middle,
            is Card.Side,
            -> CardTitlesUiModel.Size.S
        }
    }

    private fun toDropZone(dropZone: ContentZone?): Accessory? {
        return dropZone?.let(dropZoneUiMapper::toDropZoneMiniUiModel)
    }

    /**
     * Example: a null size on a Card.Side gives S, a null size on a Card.Top of size L gives L,
     * and an explicit M gives M whatever the card is.
     */
    private fun toTitleSize(size: CardTitles.TitleSize?, card: Card): CardTitlesUiModel.Size {
        return when (size) {
            CardTitles.TitleSize.S -> CardTitlesUiModel.Size.S
            CardTitles.TitleSize.M -> CardTitlesUiModel.Size.M
            CardTitles.TitleSize.L -> CardTitlesUiModel.Size.L
            null -> toCardSize(card)
        }
    }

    private fun Card.Size.toSizeUi(): CardTitlesUiModel.Size {
        return when (this) {
            Card.Size.S -> CardTitlesUiModel.Size.S
            Card.Size.M -> CardTitlesUiModel.Size.M
            Card.Size.L -> CardTitlesUiModel.Size.L
        }
    }
}
