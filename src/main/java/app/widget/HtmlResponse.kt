/*
 * Serializable model pairing a vendor id and embed with a card side stored in the field fallback.
 */
package app.widget

import app.zenreto.models.CardItemResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.talviren.kmp.zenreto.models.widget.HtmlResponse")
data class HtmlResponse(
    val vendorId: String,
    val embed: EmbedResponse,
    val fallback: CardItemResponse.Side,
)
