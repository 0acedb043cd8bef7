package zenreto.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Decoded polymorphically: the JSON "type" field picks the subclass by its serial name, such as
 * "filter" or "queue".
 */
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.DynamicRowResponse")
@JsonClassDiscriminator("type")
public sealed interface DynamicRowResponse {

    /**
     * The type field is private and nullable, defaulting to null when absent.
     */
    @Serializable
    @SerialName("com.talviren.kmp.zenreto.models.DynamicRowResponse.Unsupported")
    public data class Unsupported(

        private val type: String? = null,

    ) : DynamicRowResponse

    /**
     * Private id and params are still serialized but unreadable outside; subtitle and selected
     * have no defaults, so default Json settings need their keys present, possibly as null.
     */
    @Serializable
    @SerialName("filter")
    public data class Filter(

        private val id: String,

        public val title: String,

        public val subtitle: String?,

        public val action: ActionResponse,

        private val params: Map<String, String>?,

        public val selected: Boolean?,

    ) : DynamicRowResponse

    /**
     * Queue, Download and Bookmark share the same fields; only the "type" value tells them apart.
     */
    @Serializable
    @SerialName("queue")
    public data class Queue(

        public val id: String,

        public val action: ActionResponse,

    ) : DynamicRowResponse

    @Serializable
    @SerialName("download")
    public data class Download(

        public val id: String,

        public val action: ActionResponse,

        ) : DynamicRowResponse

    @Serializable
    @SerialName("bookmark")
    public data class Bookmark(

        public val id: String,

        public val action: ActionResponse,

    ) : DynamicRowResponse
}
