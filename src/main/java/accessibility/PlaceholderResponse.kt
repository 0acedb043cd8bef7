/*
 * Defines a serializable sealed response whose JSON variant is picked by a "type" field. The
 * "duration" variant decodes into Duration, which carries a Long duration and an expression id.
 */
package accessibility

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("com.talviren.kmp.zenreto.models.accessibility.PlaceholderResponse")
@JsonClassDiscriminator("type")
sealed interface PlaceholderResponse {
    @Serializable
    @SerialName("duration")
    data class Duration(
        val duration: Long,
        val expressionId: String,
    ) : PlaceholderResponse

    @Serializable
    @SerialName("com.talviren.kmp.zenreto.models.accessibility.PlaceholderResponse.Unsupported")
    data class Unsupported(val type: String? = null) : PlaceholderResponse
}
