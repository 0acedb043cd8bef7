/*
 * Decodes polymorphic progress JSON with kotlinx.serialization, which picks the subclass from the
 * "type" field: "aod" and "live" map to the two progress kinds.
 */
package progress.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Listening progress of an item: an episode (its id, duration in seconds) or a live broadcast
 * (ISO start date, duration in seconds).
 */
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.progress.ProgressResponse")
@JsonClassDiscriminator("type")
sealed interface ProgressResponse {
    /**
     * The JSON key "id" is read into contentId.
     */
    @Serializable
    @SerialName("aod")
    data class AodProgress(
        @SerialName("id") val contentId: String,
        val duration: Long,
    ) : ProgressResponse

    @Serializable
    @SerialName("live")
    data class LiveProgress(
        val startDate: String,
        val duration: Long,
    ) : ProgressResponse

    /**
     * Chosen only when "type" holds this full serial name; kotlinx.serialization rejects other
     * unknown type values unless a polymorphic default is configured.
     */
    @Serializable
    @SerialName("com.talviren.kmp.zenreto.models.progress.ProgressResponse.Unsupported")
    data class Unsupported(val type: String? = null) : ProgressResponse
}
