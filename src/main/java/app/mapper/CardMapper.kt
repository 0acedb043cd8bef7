package app.mapper

import app.builder.Card
import app.builder.DslFactory as ModelsFactory
import app.layout5.CardBuilder
import app.zenreto.models.CardItemResponse
import app.text.model.TextResponse

class CardMapper(
    private val imageMapper: ImageMapper,
    private val dropZoneMapper: WidgetMapper,
    private val paintMapper: PaintMapper,
    private val modelsFactory: ModelsFactory,
    private val cardTopInfoMapper: CardTopInfoMapper,
    private val cardTitlesMapper: CardTitlesMapper,
    private val cardColorsMapper: CardColorsMapper,
    private val actionMapper: ActionMapper,
    private val textMapper: TextMapper,
    private val cardSizeMapper: ImageSizeParser,
    private val placeholderLabelMapper: PlaceholderLabelMapper,
) {
    /**
     * Shared fields are applied to one builder first; the branch then adds type-specific fields
     * and picks the build call that fixes the card variant.
     */
    fun mapItem(itemDTO: CardItemResponse): Card {
        val cardBuilder = createBuilder(itemDTO)

        return when (itemDTO) {
            is CardItemResponse.Full -> {
                buildDefaultCard(cardBuilder, itemDTO)
            }

            is CardItemResponse.Top -> {
                buildTextCard(cardBuilder, itemDTO)
            }

            is CardItemResponse.Middle -> {
                buildCompactCard(cardBuilder, itemDTO)
            }

            is CardItemResponse.Side -> {
                buildPlaceholderCard(cardBuilder, itemDTO)
            }
        }
    }

    private fun createBuilder(itemDTO: CardItemResponse) =
        modelsFactory.buildTop { buildCard(itemDTO) }

    private fun CardBuilder.buildCard(
        itemDTO: CardItemResponse
    ) {
        // The id is passed both directly and through the lambda, so both uses see the same value.
        applyId(itemDTO.id) { itemDTO.id }
        applyCardType(itemDTO.size, cardSizeMapper::map)

        // Each optional section is applied only when present; absent sections leave the builder
        // untouched.
        itemDTO.action?.applyAction(actionMapper::mapAction)
        itemDTO.applyStyle(cardColorsMapper::map)
        itemDTO.topInfo?.applyMetadata(cardTopInfoMapper::map)
        itemDTO.titles?.applyContent(cardTitlesMapper::map)
        itemDTO.additionalInfo?.setItems { mapAdditionalInfo(it) }
        itemDTO.dropZoneDefault?.applyStats(dropZoneMapper::map)
        itemDTO.accessibility?.applyOverlay(placeholderLabelMapper::map)
    }

    /**
     * Keeps list order and length: each text maps to exactly one entry, and an empty list yields
     * an empty list.
     */
    private fun mapAdditionalInfo(additionalInfo: List<TextResponse>) =
        additionalInfo
            .map { textMapper.map(it) }

    private fun buildDefaultCard(cardBuilder: CardBuilder, item: CardItemResponse.Full) =
        cardBuilder
            .applyImage(item.image, imageMapper::map)
            .apply {
                item.overlay?.applyTheme(paintMapper::map)
            }
            .buildFull()

    private fun buildCompactCard(cardBuilder: CardBuilder, item: CardItemResponse.Middle) =
        cardBuilder
            .applyImage(item.image, imageMapper::map)
            .buildMiddle()

    /**
     * Side is the only variant whose image is optional and that takes an explicit size; it also
     * accepts a start drop zone and an icon id.
     */
    private fun buildPlaceholderCard(cardBuilder: CardBuilder, item: CardItemResponse.Side): Card.Side {
        return cardBuilder
            .apply {
                item.startDropZone?.applyHeader(dropZoneMapper::map)
                item.image?.let { applyImage(it, imageMapper::map) }
                item.iconId?.let { setIconId(it) }
                item.overlay?.applyTheme(paintMapper::map)
            }
            .buildBottom(size = mapCardSize(item.size))
    }

    private fun buildTextCard(cardBuilder: CardBuilder, item: CardItemResponse.Top) =
        cardBuilder
            .applyImage(item.image, imageMapper::map)
            .apply {
                item.overlay?.applyTheme(paintMapper::map)
            }
            .buildTop()

    /**
     * Unlike the header title size, unknown or null values map to null here instead of a default,
     * so buildBottom receives no size, e.g. "xl" gives null.
     */
    private fun mapCardSize(value: String?): ImageSize? {
        return when (value) {
            "s" -> ImageSize.S
            "m" -> ImageSize.M
            "l" -> ImageSize.L
            else -> null
        }
    }
}
