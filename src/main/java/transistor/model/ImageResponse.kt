/*
 * Decodes image JSON into one of two shapes, chosen by the value of its type field; each shape
 * carries only an id.
 */
package transistor.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator(discriminator = "type")
public sealed interface ImageResponse {

    public val id: String

    /**
     * Chosen when the type field reads rectangle; round selects the other shape.
     */
    @Serializable
    @SerialName(value = "rectangle")
    public data class Rectangle(
        override val id: String,
    ) : ImageResponse

    @Serializable
    @SerialName(value = "round")
    public data class Round(
        override val id: String,
    ) : ImageResponse
}
