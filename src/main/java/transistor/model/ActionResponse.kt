/*
 * Describes the actions a server response can ask the player to carry out, as a closed set of
 * JSON-serializable variants. The "type" field picks the variant by its serial name; for example,
 * "type": "queue" decodes to Queue, and the other fields fill that variant's properties.
 */
package transistor.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import app.sheet2.BottomSheetHolder

@Serializable
@SerialName("com.talviren.player.metadata.transistor_api.model.ActionResponse")
@JsonClassDiscriminator("type")
public sealed interface ActionResponse {
    /**
     * Every variant overrides this with a default of null, so JSON that leaves it out still
     * decodes.
     */
    public val accessibility: String?

    @Serializable
    @SerialName("openSheet")
    public data class OpenSheet(
        val widget: BottomSheetHolder,
        override val accessibility: String? = null,
    ) : ActionResponse

    @Serializable
    @SerialName("openLayout")
    public data class OpenLayout(
        val id: String,
        val params: Map<String, String>? = null,
        override val accessibility: String? = null,
    ) : ActionResponse

    /**
     * Bookmark and Favorite are the only variants that also carry an analytics payload, which
     * stays null when absent.
     */
    @Serializable
    @SerialName("bookmark")
    public data class Bookmark(
        val id: String,
        val params: Map<String, String>? = null,
        override val accessibility: String? = null,
        val analytics: AnalyticsResponse? = null,
    ) : ActionResponse

    @Serializable
    @SerialName("download")
    public data class Download(
        val id: String,
        override val accessibility: String? = null,
    ) : ActionResponse

    @Serializable
    @SerialName("queue")
    public data class Queue(
        val id: String,
        val params: Map<String, String>? = null,
        override val accessibility: String? = null,
    ) : ActionResponse

    @Serializable
    @SerialName("share")
    public data class Share(
        val id: String,
        override val accessibility: String? = null,
    ) : ActionResponse

    @Serializable
    @SerialName("favorite")
    public data class Favorite(
        val id: String,
        val params: Map<String, String>? = null,
        override val accessibility: String? = null,
        val analytics: AnalyticsResponse? = null,
    ) : ActionResponse

    /**
     * Unlike the other variants, its discriminator is the long dotted name, so "type" must hold
     * that exact string to decode here.
     */
    @Serializable
    @SerialName("com.talviren.player.metadata.transistor_api.model.ActionResponse.Unsupported")
    public data class Unsupported(
        override val accessibility: String? = null,
    ) : ActionResponse

    /**
     * Carries no id or params, only the type tag and optional accessibility text.
     */
    @Serializable
    @SerialName("sleep")
    public data class Sleep(
        override val accessibility: String? = null,
    ) : ActionResponse
}
