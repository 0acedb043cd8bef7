/*
 * Models list items as a sealed JSON type whose variant is chosen by a "type" key; every variant
 * carries optional metadata and focus actions plus its own widget payload.
 */
package zenreto.models

import app.metadata.ItemMetadataResponse
import app.widget.EmptyStateResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * On decode, "type":"emptyState" selects EmptyState and "dynamicRow" selects DynamicRow.
 */
@kotlinx.serialization.Serializable
@JsonClassDiscriminator("type")
public sealed interface ItemResponse {
    /**
     * Both shared fields are nullable.
     */
    public val metadata: ItemMetadataResponse?

    public val focusCallback: List<ActionResponse>?

    @Serializable
    @SerialName("dynamicRow")
    public data class DynamicRow(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val widget: DynamicRowResponse,
    ) : ItemResponse

    /**
     * Same shape as DynamicRow except for the widget type.
     */
    @Serializable
    @SerialName("emptyState")
    public data class EmptyState(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val widget: EmptyStateResponse,
    ) : ItemResponse
}
