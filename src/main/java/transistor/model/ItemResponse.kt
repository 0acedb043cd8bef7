/*
 * Decodes JSON items polymorphically: the "type" field picks the subclass, with "cardSide" and
 * "dynamicRow" each wrapping a widget payload.
 */
package transistor.model

import app.player.card.CardSideResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("type")
sealed interface ItemResponse {
    @Serializable
    data class Unsupported(val type: String? = null) : ItemResponse

    @Serializable
    @SerialName("cardSide")
    data class CardSide(val widget: CardSideResponse) : ItemResponse

    @Serializable
    @SerialName("dynamicRow")
    data class DynamicRow(val widget: DynamicRowResponse) : ItemResponse

    companion object
}
