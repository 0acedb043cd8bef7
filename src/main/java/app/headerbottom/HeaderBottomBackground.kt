/*
 * Models the background under a header's bottom area as sealed JSON variants: a gradient-page
 * marker with no data, a paint wrapping a PaintResponse, or an unsupported case.
 */
package app.headerbottom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import zenreto.models.PaintResponse

/**
 * Decoding picks the subtype whose SerialName equals the "type" value, so "paint" yields Paint.
 */
@JsonClassDiscriminator(discriminator = "type")
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.header.HeaderBottomBackgroundResponse")
sealed interface HeaderBottomBackground {
    @Serializable
    @SerialName("gradientPage")
    data object GradientPage : HeaderBottomBackground

    @Serializable
    @SerialName("paint")
    data class Paint(val widget: PaintResponse) : HeaderBottomBackground

    @Serializable
    @SerialName("com.talviren.kmp.zenreto.models.header.HeaderBottomBackgroundResponse.Unsupported")
    data class Unsupported(val type: String? = null) : HeaderBottomBackground
}
