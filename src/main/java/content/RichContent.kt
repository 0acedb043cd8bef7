/*
 * Models content either as embeddable markup with a base URL or as a fallback card.
 */
package content

import app.ui.model.CardModel

sealed interface RichContent {
    data class Embed(
        val content: String,
        val baseUrl: String
    ) : RichContent

    data class Fallback(
        val card: CardModel
    ) : RichContent
}
