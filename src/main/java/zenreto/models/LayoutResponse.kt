/*
 * Describes page layouts decoded from JSON through kotlinx.serialization. The JSON "type" field
 * selects which data class is built, matched against each subclass's SerialName. Every layout
 * except UnsupportedLayout has the same analytics, header, highlights, id and title fields, and
 * only DefaultLayout adds includeHtml.
 */
package zenreto.models

import app.headerbottom.HeaderResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * For example, {"type":"constrained",...} decodes to ConstrainedLayout.
 */
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.LayoutResponse")
@JsonClassDiscriminator("type")
sealed interface LayoutResponse {
    /**
     * includeHtml is nullable but has no default value, so under default Json settings its key
     * must still appear, even as null.
     */
    @Serializable
    @SerialName("default")
    data class DefaultLayout(
        val analytics: AnalyticsResponse?,
        val header: HeaderResponse?,
        val highlights: List<HighlightResponse>,
        val id: String,
        val title: String,
        val includeHtml: Boolean?
    ): LayoutResponse

    @Serializable
    @SerialName("constrained")
    data class ConstrainedLayout(
        val analytics: AnalyticsResponse?,
        val header: HeaderResponse?,
        val highlights: List<HighlightResponse>,
        val id: String,
        val title: String
    ): LayoutResponse

    @Serializable
    @SerialName("bidirectional")
    data class BidirectionalLayout(
        val analytics: AnalyticsResponse?,
        val header: HeaderResponse?,
        val highlights: List<HighlightResponse>,
        val id: String,
        val title: String
    ): LayoutResponse

    /**
     * Its discriminator value is the full qualified string, unlike the short words used by the
     * other layouts.
     */
    @Serializable
    @SerialName("com.talviren.kmp.zenreto.models.LayoutResponse.Unsupported")
    data class UnsupportedLayout(
        val type: String? = null
    ) : LayoutResponse
}
