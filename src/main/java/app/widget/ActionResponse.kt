package app.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import zenreto.models.ActionResponse as ActionResponse2

/*
 * The PlayIcon and PlayText variants hold an action, a style, an optional size and width, and an id.
 * Members they override:
 *   getSize(): String?
 *   getAction(): ActionResponse2
 *   getStyle(): String
 *   getWidth(): String?
 */
@Serializable
@JsonClassDiscriminator("type")
sealed interface ActionResponse {
    val action: ActionResponse2
    val style: String
    val size: String?
    val width: String?

    /**
     * Serialized with "type": "playIcon" alongside the fields; the sealed interface's
     * discriminator selects this class on decode. size and width are nullable but have no
     * defaults, so each key must still be present.
     */
    @Serializable
    @SerialName("playIcon")
    data class PlayIcon(
        override val action: ActionResponse2,
        override val style: String,
        override val size: String?,
        override val width: String?,
        val id: String
    ): ActionResponse

    /**
     * Same fields as PlayIcon; only the "playText" discriminator distinguishes them in JSON, so
     * renaming either SerialName breaks existing payloads.
     */
    @Serializable
    @SerialName("playText")
    data class PlayText(
        override val action: ActionResponse2,
        override val style: String,
        override val size: String?,
        override val width: String?,
        val id: String
    ): ActionResponse
}
