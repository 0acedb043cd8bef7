/*
 * Models an auxiliary action that kotlinx.serialization decodes polymorphically. The JSON field
 * named type picks the subclass, so the value button yields Button.
 */
package transistor.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("type")
@SerialName("com.talviren.player.metadata.transistor_api.model.AuxiliaryActionResponse")
public sealed interface AuxiliaryActionResponse {

    public companion object

    @Serializable
    @SerialName("button")
    public data class Button(
        val widget: ButtonResponse,
    ) : AuxiliaryActionResponse

    /**
     * Decoded only when type equals this full serial name. It carries no fields.
     */
    @Serializable
    @SerialName("com.talviren.player.metadata.transistor_api.model.AuxiliaryActionResponse.Unsupported")
    public data object Unsupported : AuxiliaryActionResponse
}
