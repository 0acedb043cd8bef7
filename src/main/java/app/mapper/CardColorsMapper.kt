/*
 * Builds card painters from a card item through the factory's card colours DSL. The background is
 * always applied through the card background mapper, while a border paint is applied only when the
 * item has one.
 */
package app.mapper

import app.builder.DslFactory
import app.layout5.CardStyleBuilder
import app.zenreto.models.CardItemResponse
import image.CardPainters

class CardColorsMapper(
    private val cardBackgroundMapper: CardBackgroundMapper,
    private val paintMapper: PaintMapper,
    private val modelsFactory: DslFactory,
) {
    private fun buildCardColors(
        itemResponse: CardItemResponse,
        builder: CardStyleBuilder,
    ) {
        builder.applyBackgroundStyle(itemResponse.background) { _ -> cardBackgroundMapper.map(itemResponse.background) }

        // When border is null, applyThemeStyle is never called on the builder.
        itemResponse.border?.let {
            builder.applyThemeStyle(it) { _ -> paintMapper.map(it) }
        }
    }

    fun map(itemResponse: CardItemResponse): CardPainters {
        return modelsFactory.cardColors {
            buildCardColors(itemResponse, this)
        }.build()
    }
}
