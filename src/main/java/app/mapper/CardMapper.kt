/*
 * Turns a CardItemResponse into a Card in two stages. A CardBuilder is first created through the
 * factory and given the fields that every variant shares. mapItem then picks a variant-specific
 * step, which adds image, theme and other extras before calling that variant's own terminal build
 * method. Each builder setter receives the raw DTO value together with a lambda that calls the
 * matching injected mapper, so nested responses are converted by those mappers rather than here.
 */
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
     * The shared fields are applied before the branch runs. The when has no else branch, so it
     * compiles only while these four subtypes cover every case, and a new CardItemResponse subtype
     * needs its own branch here.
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
        modelsFactory.buildCard { buildCard(itemDTO) }

    private fun CardBuilder.buildCard(
        itemDTO: CardItemResponse
    ) {
        applyContentId(itemDTO.id) { itemDTO.id }
        // Size is parsed here for every variant. Side cards also pass the same string through
        // mapCardSize, which reads it separately.
        applyCardType(itemDTO.size) { _ -> cardSizeMapper.parse(itemDTO.size) }

        // Apart from style, which always receives the whole DTO, each field below skips its setter
        // when null. The builder is therefore never handed a null action, top info, titles,
        // additional info, drop zone or accessibility value.
        itemDTO.action?.let { applyAction(it) { _ -> actionMapper.mapAction(it) } }
        applyStyle(itemDTO) { _ -> cardColorsMapper.map(itemDTO) }
        itemDTO.topInfo?.let { applyMetadata(it) { _ -> cardTopInfoMapper.map(it) } }
        itemDTO.titles?.let { applyContent(it) { _ -> cardTitlesMapper.map(it) } }
        itemDTO.additionalInfo?.let { setItems(it) { _ -> mapAdditionalInfo(it) } }
        itemDTO.dropZoneDefault?.let { applyStats(it) { _ -> dropZoneMapper.mapResponse(it) } }
        itemDTO.accessibility?.let { applyOverlay(it) { _ -> placeholderLabelMapper.mapPlaceholderLabel(it) } }
    }

    /**
     * Maps each entry in order. A non-null empty list still reaches setItems and yields an empty
     * list.
     */
    private fun mapAdditionalInfo(additionalInfo: List<TextResponse>) =
        additionalInfo
            .map { textMapper.toText(it) }

    private fun buildDefaultCard(cardBuilder: CardBuilder, item: CardItemResponse.Full) =
        cardBuilder
            .apply {
                // Full cards always apply an image, while overlay is optional.
                applyImage(item.image) { _ -> imageMapper.map(item.image) }
                item.overlay?.let { applyTheme(it) { _ -> paintMapper.map(it) } }
            }
            .buildFull()

    private fun buildCompactCard(cardBuilder: CardBuilder, item: CardItemResponse.Middle) =
        cardBuilder
            .apply { applyImage(item.image) { _ -> imageMapper.map(item.image) } }
            .buildMiddle()

    /**
     * Unlike the other variants, Side treats the image as optional and sets the icon id directly,
     * without a mapper lambda.
     */
    private fun buildPlaceholderCard(cardBuilder: CardBuilder, item: CardItemResponse.Side): Card.Side {
        return cardBuilder
            .apply {
                item.startDropZone?.let { applyHeader(it) { _ -> dropZoneMapper.map(it) } }
                item.image?.let { applyImage(it) { _ -> imageMapper.map(it) } }
                item.iconId?.let { setIconId(it) }
                item.overlay?.let { applyTheme(it) { _ -> paintMapper.map(it) } }
            }
            .buildBottom(imageSize = mapCardSize(item.size))
    }

    /**
     * Follows the same steps as buildDefaultCard but finishes with buildTop.
     */
    private fun buildTextCard(cardBuilder: CardBuilder, item: CardItemResponse.Top) =
        cardBuilder
            .apply {
                applyImage(item.image) { _ -> imageMapper.map(item.image) }
                item.overlay?.let { applyTheme(it) { _ -> paintMapper.map(it) } }
            }
            .buildTop()

    /**
     * Matching is exact and case-sensitive: "m" gives M, while "M", an unknown code or null gives
     * null, and that null is passed on as buildBottom's imageSize.
     */
    private fun mapCardSize(value: String?): Card.Side.ImageSize? {
        return when (value) {
            "s" -> Card.Side.ImageSize.S
            "m" -> Card.Side.ImageSize.M
            "l" -> Card.Side.ImageSize.L
            else -> null
        }
    }
}
