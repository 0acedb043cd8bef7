/*
 * Polymorphic navigation-bar content whose JSON "type" field selects the subclass: "icon" carries
 * a logo, "label" carries a title with an optional subtitle, and "empty" carries nothing.
 */
package app.headerbottom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import zenreto.models.LogoResponse

@Serializable
@SerialName("com.talviren.kmp.zenreto.models.header.NavigationBarContent")
@JsonClassDiscriminator("type")
sealed interface NavigationBarContent {
    @Serializable
    @SerialName("icon")
    data class IconContent(val logo: LogoResponse) : NavigationBarContent

    @Serializable
    @SerialName("label")
    data class LabelContent(val title: String, val subtitle: String? = null) : NavigationBarContent

    @Serializable
    @SerialName("empty")
    data object EmptyContent : NavigationBarContent

    /**
     * This variant's discriminator value is its full qualified name rather than a short tag like
     * the others.
     */
    @Serializable
    @SerialName("com.talviren.kmp.zenreto.models.header.NavigationBarContent.Unsupported")
    data class UnsupportedContent(val type: String? = null) : NavigationBarContent
}
