/*
 * Models the decoration a container can carry as a closed set of serializable variants, selected
 * in JSON by the value of its "type" field. Variants without data are objects, and the rest carry
 * an image ID, paints or timeline labels.
 */
package zenreto.models

import app.text.model.TextResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("com.talviren.kmp.zenreto.models.ContainerDecorationResponse")
@JsonClassDiscriminator("type")
sealed interface ContainerDecorationResponse {

    @Serializable
    @SerialName("default")
    data object Default : ContainerDecorationResponse

    @Serializable
    @SerialName("topTen")
    data object TopTen : ContainerDecorationResponse

    @Serializable
    @SerialName("block")
    data class Block(val separatorType: String?) : ContainerDecorationResponse

    @Serializable
    @SerialName("background")
    data class Background(val backgroundImageId: String) : ContainerDecorationResponse

    @Serializable
    @SerialName("backgroundOverlay")
    data class BackgroundOverlay(val overlay: PaintResponse) : ContainerDecorationResponse

    /**
     * All three fields are nullable but have no default, so under default Json settings each key
     * must be present, though it may be null.
     */
    @Serializable
    @SerialName("timeline")
    data class Timeline(
        val color: PaintResponse.Plain?,
        val index: Int?,
        val labels: List<TextResponse>?,
    ) : ContainerDecorationResponse

    /**
     * This variant's serial name is fully qualified, unlike the others, so "type" must carry that
     * whole string to select it.
     */
    @Serializable
    @SerialName("com.talviren.kmp.zenreto.models.ContainerDecorationResponse.Unsupported")
    data class Unsupported(val type: String? = null) : ContainerDecorationResponse
}
