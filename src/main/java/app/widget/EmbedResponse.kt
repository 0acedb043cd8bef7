package app.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Embedded content.
 * @property content information in text format
 * @property baseUrl base url to attach to content
 */
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.widget.EmbedResponse")
data class EmbedResponse(
    val content: String,
    val baseUrl: String?,
)
