/*
 * Decodes action items from JSON, with the "type" field choosing the concrete class: "button"
 * gives Button and "toggle_play" gives TogglePlay. Both carry metadata and a list of actions to
 * run on focus, and Button also holds a widget.
 */
package zenreto.models

import app.metadata.ItemMetadataResponse
import app.widget.ButtonResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Action items
 */
@Serializable
@JsonClassDiscriminator("type")
public sealed interface ActionItemResponse {
    /**
     * Declared nullable so Button may hold null, while TogglePlay overrides this and focusCallback
     * with non-null types, so neither may be null for toggle_play.
     */
    public val metadata: ItemMetadataResponse?
    public val focusCallback: List<@Serializable ActionResponse>?

    @Serializable
    @SerialName("button")
    public data class Button(
        override val metadata: ItemMetadataResponse?,

        /**
         * actions that should be activated on focus
         */
        override val focusCallback: List<@Serializable ActionResponse>?,

        public val widget: ButtonResponse,
    ) : ActionItemResponse

    /**
     * Unlike Button, this kind carries no widget.
     */
    @Serializable
    @SerialName("toggle_play")
    public data class TogglePlay(
        override val metadata: ItemMetadataResponse,

        /**
         * actions that should be activated on focus
         */
        override val focusCallback: List<@Serializable ActionResponse>,
    ) : ActionItemResponse

}
