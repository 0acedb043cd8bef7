/*
 * Models widgets decoded from JSON with kotlinx.serialization, choosing the subclass by its "type"
 * field; "textLeadingIcon" maps to TextLeadingIcon, which adds text and an asset id to the shared
 * fields.
 */
package widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import zenreto.models.ActionResponse

@Serializable
@JsonClassDiscriminator("type")
sealed interface Widget {
    /**
     * Every subclass must override these shared members, so they are serialized alongside its own
     * fields.
     */
    val action: ActionResponse
    val style: String
    val size: String?
    val width: String?

    @Serializable
    @SerialName("textLeadingIcon")
    data class TextLeadingIcon(
        override val action: ActionResponse,
        override val style: String,
        override val size: String?,
        override val width: String?,
        val text: String,
        val assetId: String
    ) : Widget
}
