package zenreto.models

import app.metadata.ItemMetadataResponse
import app.widget.HtmlResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("type")
sealed interface ActionResponse {
    /**
     * Nullable, so null or absent-with-default input decodes without error.
     */
    val metadata: ItemMetadataResponse?
    val focusCallback: List<ActionResponse>?

    @Serializable
    @SerialName("highlight")
    data class Highlight(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val widget: HighlightResponse,
    ) : ActionResponse

    @Serializable
    @SerialName("html")
    data class Html(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val widget: HtmlResponse,
    ) : ActionResponse
}
