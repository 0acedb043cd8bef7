/*
 * Turns a domain Card into a CardModel in two phases. First, createCardItem fills a fresh item
 * builder with the properties every card variant shares: size, text items, action and painters,
 * plus optional titles, top info, drop zone and accessibility label. Then the caller sets an item
 * id, and bindCardContent finishes the builder with the build call for that variant. Both public
 * entry points run these steps in the same order and differ only in how the id is made. The
 * injected mappers each convert one sub-part, so this class mostly routes card fields to them.
 */
package ui.mapper

import app.builder.Card
import app.builder.TextModel
import app.model2.NoOpAction
import app.ui.mapping.PlaceholderLabelFormatter
import app.ui.model.CardModel
import app.ui.model.CardPaintersUiModel
import app.ui.model.Labeled
import app.ui.model.UiDsl
import fr.talviren.domain.models.Action
import fr.talviren.domain.models.ContentItem
import image.CardPainters
import image.ImageShape

class CardItemUiMapper(
    private val uiModelsFactory: UiDsl,
    private val cardBackgroundUiMapper: BackgroundUiMapper,
    private val uiActionMapper: UiActionMapper,
    private val cardTopInfoUiMapper: CardTopInfoUiMapper,
    private val cardImageUiMapper: ImageShapeUiMapper,
    private val cardTitlesUiMapper: CardTitlesUiMapper,
    private val dropZoneUiMapper: DropZoneUiMapper,
    private val paintUiMapper: PaintUiMapper,
    private val textUiMapper: TextUiMapper,
    private val placeholderLabelUiMapper: PlaceholderLabelFormatter,
    private val idMapper: ItemMobileKeyFactory
) {
    /**
     * Dispatches on the sealed Card subtype and returns the result of the matching build call, so
     * it must come last, after the id is set. Because the when is exhaustive, adding a Card
     * subtype fails to compile until a branch is added here.
     */
    private fun bindCardContent(
        builder: ads.ui.ItemBuilder,
        card: Card,
    ): CardModel {
        return when (card) {
            is Card.Full -> builder.buildFullCard(
                imageUiModel = cardImageUiMapper.toImageModel(card.image),
                overlay = paintUiMapper.toPaintUi(card.overlay)
            )

            is Card.Middle -> builder.buildMiddleCard(
                imageUiModel = cardImageUiMapper.toImageModel(card.image)
            )

            is Card.Side -> {
                // Only Side cards use startDropZone. It is put on the builder before buildSideCard
                // runs, and nothing is set when it is null.
                card.startDropZone?.let {
                    builder.setAccessory(dropZoneUiMapper.toDropZoneMiniUiModel(it))
                }
                // Unlike the other variants, the image, overlay and icon are all optional here and
                // pass null through when absent. The image scale falls back to the card size
                // through mapSizeOrDefault.
                builder.buildSideCard(
                    imageUiModel = mapBadge(card.image),
                    imageSize = mapSizeOrDefault(card.imageSize, card),
                    knot = card.overlay?.let { paintUiMapper.toPaintUi(it) },
                    iconUiModel = card.iconId?.let { cardImageUiMapper.mapIcon(it) }
                )

            }

            is Card.Top -> builder.buildTopCard(
                imageUiModel = cardImageUiMapper.toImageModel(card.image),
                overlay = paintUiMapper.toPaintUi(card.overlay)
            )
        }
    }

    /**
     * Null-safe wrapper around toImageModel, used for the optional Side image.
     */
    private fun mapBadge(shape: ImageShape?): app.ui.model.ImageShape? {
        return shape?.let { cardImageUiMapper.toImageModel(it) }
    }

    /**
     * Builds the painters UI model, with the background and the border each converted by its own
     * mapper.
     */
    private fun mapCounter(painters: CardPainters): CardPaintersUiModel {
        return CardPaintersUiModel(
            background = cardBackgroundUiMapper.mapBackground(painters.background),
            border = paintUiMapper.toPaintUi(painters.border)
        )
    }

    /**
     * Fallback scale taken from the overall card size. For example, a Side card of size M with no
     * imageSize gets ImageScale.M.
     */
    private fun mapIconSize(card: Card.Side): CardModel.SideCard.ImageScale {
        return when (card.size) {
            Card.Size.S -> CardModel.SideCard.ImageScale.S
            Card.Size.M -> CardModel.SideCard.ImageScale.M
            Card.Size.L -> CardModel.SideCard.ImageScale.L
        }
    }

    private fun mapSizeOrDefault(
        imageSize: Card.Side.ImageSize?,
        card: Card.Side,
    ): CardModel.SideCard.ImageScale {
        return when (imageSize) {
            // An explicit image size always wins; only null defers to the card size.
            null -> mapIconSize(card)
            Card.Side.ImageSize.S -> CardModel.SideCard.ImageScale.S
            Card.Side.ImageSize.M -> CardModel.SideCard.ImageScale.M
            Card.Side.ImageSize.L -> CardModel.SideCard.ImageScale.L
        }
    }

    private fun mapCardSize(size: Card.Size): CardModel.CardSize {
        return when (size) {
            Card.Size.S -> CardModel.CardSize.S
            Card.Size.M -> CardModel.CardSize.M
            Card.Size.L -> CardModel.CardSize.L
        }
    }

    /**
     * Action.None becomes the shared NoOpAction.INSTANCE instead of being passed to
     * uiActionMapper.
     */
    private fun mapAction(action: Action): Labeled {
        return if (action is Action.None) NoOpAction.INSTANCE
        else uiActionMapper.toUiAction(action)
    }

    /**
     * Returns the builder still unbuilt. The caller must still set the item id and then call
     * bindCardContent.
     */
    private fun createCardItem(card: Card): ads.ui.ItemBuilder {
        return with(uiModelsFactory) {
            buildItem {
                setSize(mapCardSize(card.size))
                // Only TextModel entries of additionalInfo are kept and other kinds are dropped.
                // An empty or all-other list gives an empty items list.
                setItems(card.additionalInfo.filterIsInstance<TextModel>().map(textUiMapper::mapText))
                setUiAction(mapAction(card.action))
                setPainters(mapCounter(card.painters))
                card.titles?.let { setLeading(cardTitlesUiMapper.create(it, card)) }
                // The top info mapper also receives the card, because it derives a default size
                // from the card's type and size.
                card.topInfo?.let { setBadge(cardTopInfoUiMapper.map(it, card)) }
                card.dropZoneDefault?.let { setContent(dropZoneUiMapper.toDropZoneUiModel(it)) }

                // The label is set only when accessibility data exists and the formatter returns a
                // non-null string.
                card.accessibility?.let {
                    placeholderLabelUiMapper.formatLabel(it)?.let { setLabel(it) }
                }
            }
        }
    }

    /**
     * The id is the card's hashCode as text, so cards with equal hash codes share an id.
     */
    fun mapCard(card: Card): CardModel {
        val builder = createCardItem(card)
        builder.setItemId(card.hashCode().toString())
        return bindCardContent(builder, card)
    }

    /**
     * Same pipeline as mapCard, but the id comes from idMapper using the content item together
     * with its index.
     */
    fun mapCardItem(index: Int, cardItem: ContentItem.CardItem): CardModel {
        val builder = createCardItem(cardItem.widget)
        builder.setItemId(idMapper.itemKey(cardItem, index))
        return bindCardContent(builder, cardItem.widget)
    }
}
