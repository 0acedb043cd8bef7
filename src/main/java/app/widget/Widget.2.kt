package app.widget

import app.widget.ActionResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Polymorphic JSON picks the subtype by the "type" field: "radio" decodes as Radio, "text" as
 * Text; any other value fails decoding.
 */
@Serializable
@JsonClassDiscriminator("type")
sealed interface Widget {
    val action: ActionResponse
    val style: String
    /**
     * Nullable with no default, so the key may be null but must still be present in input.
     */
    val size: String?
    val width: String?

    /**
     * A widget radio.
     */
    @Serializable
    @SerialName("radio")
    data class Radio(
        override val action: ActionResponse,
        override val style: String,
        override val size: String?,
        override val width: String?,
        val id: String,
        val groupId: String,
    ) : Widget


    /**
     * A widget text.
     */
    @Serializable
    @SerialName("text")
    data class Text(
        override val action: ActionResponse,
        override val style: String,
        override val size: String?,
        override val width: String?,
        val text: String,
    ) : Widget
}
