/*
 * Models a decoded header as one of three variants picked by the JSON "type" field. Each variant
 * carries a navigation bar and an optional bottom section, so callers can read both through the
 * interface without checking which variant arrived; only ImageHeader adds a cover image.
 */
package app.headerbottom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * For example, {"type":"image",...} decodes as ImageHeader and {"type":"default",...} as
 * DefaultHeader.
 */
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.header.HeaderResponse")
@JsonClassDiscriminator("type")
public sealed interface HeaderResponse {
    public val navigationBar: NavigationBarResponse
    public val bottom: HeaderBottomResponse?

    @Serializable
    @SerialName("default")
    public data class DefaultHeader(
        override val navigationBar: NavigationBarResponse,
        override val bottom: HeaderBottomResponse?,
    ) : HeaderResponse

    /**
     * image has no default value, so an "image" object that lacks it fails to decode.
     */
    @Serializable
    @SerialName("image")
    public data class ImageHeader(
        override val navigationBar: NavigationBarResponse,
        public val image: CoverImageResponse,
        override val bottom: HeaderBottomResponse?,
    ) : HeaderResponse

    // Fallback for header types this client does not know; every field is optional.
    @Serializable
    @SerialName("com.talviren.kmp.zenreto.models.header.HeaderResponse.Unsupported")
    public data class UnsupportedHeader(
        override val navigationBar: NavigationBarResponse = NavigationBarResponse(
            NavigationBarContent.UnsupportedContent(),
        ),
        override val bottom: HeaderBottomResponse? = null,
        @Suppress("unused")
        public val type: String? = null,
    ) : HeaderResponse
}
