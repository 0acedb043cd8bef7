/*
 * Models a paint value read from JSON as a sealed set of variants. The variant is chosen by
 * matching the "type" property against each variant's serial name: "gradient", "plain" or "clear".
 */
package zenreto.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("com.talviren.kmp.zenreto.models.PaintResponse")
@JsonClassDiscriminator("type")
public sealed interface PaintResponse {
    /**
     * Colors are kept as strings in the order given, and isLight is carried alongside them.
     */
    @Serializable
    @SerialName("gradient")
    public data class Gradient(
        val colors: List<String>,
        val isLight: Boolean,
    ) : PaintResponse

    @Serializable
    @SerialName("plain")
    public data class Plain(
        val color: String,
        val isLight: Boolean,
    ) : PaintResponse

    /**
     * The type field is transient, so it is neither read from nor written to JSON and keeps its
     * default "clear" unless set in code.
     */
    @Serializable
    @SerialName("clear")
    public data class Transparent(
        @Transient
        val type: String = "clear",
    ) : PaintResponse

    /**
     * Here type is a normal nullable property that defaults to null.
     */
    @Serializable
    @SerialName("com.talviren.kmp.zenreto.models.PaintResponse.Unsupported")
    public data class Unsupported(
        val type: String? = null,
    ) : PaintResponse
}
