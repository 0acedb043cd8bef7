/*
 * Models an asset as a closed set of variants, which kotlinx.serialization picks from the JSON
 * "type" field.
 */
package zenreto.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * A "type" value of "icon" yields Icon, and "image" yields Image.
 */
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.AssetResponse")
@JsonClassDiscriminator("type")
sealed interface AssetResponse {
    @Serializable
    @SerialName("icon")
    data class Icon(val iconId: String) : AssetResponse

    @Serializable
    @SerialName("image")
    data class Image(val imageId: String) : AssetResponse

    /**
     * This variant is selected only when "type" holds this full qualified name.
     */
    @Serializable
    @SerialName("com.talviren.kmp.zenreto.models.AssetResponse.Unsupported")
    data class Unsupported(
        val type: String? = null,
    ) : AssetResponse
}
