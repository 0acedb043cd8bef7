/*
 * Models an auto item read from JSON, where the "type" field picks which wrapper holds the widget
 * payload.
 */
package zenreto.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The "type" value must equal a subclass serial name; for example, "autoSquare" selects Square.
 */
@Serializable
@SerialName("com.example.kmp.zenreto.models.AutoItemResponse")
@JsonClassDiscriminator("type")
sealed interface AutoItemResponse {

    @Serializable
    @SerialName("autoInline")
    data class Inline(
        val widget: AutoInlineItemResponse,
    ) : AutoItemResponse

    @Serializable
    @SerialName("autoListItem")
    data class ListItem(
        val widget: AutoListItemResponse,
    ) : AutoItemResponse

    @Serializable
    @SerialName("autoSquare")
    data class Square(
        val widget: AutoSquareItemResponse,
    ) : AutoItemResponse

    /**
     * Unlike the other three cases, this serial name is a fully qualified form, not a short tag.
     */
    @Serializable
    @SerialName("com.example.kmp.zenreto.models.AutoItemResponse.Unsupported")
    data class Unsupported(
        val type: String? = null,
    ) : AutoItemResponse
}
