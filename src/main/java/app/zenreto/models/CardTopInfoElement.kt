/*
 * kotlinx.serialization model of a polymorphic card-top element. The JSON "type" field picks the
 * subclass by its SerialName: title, image, label or action. The size is kept as a raw string, to
 * be mapped later.
 */
package app.zenreto.models

import app.widget.ButtonResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import zenreto.models.LogoResponse
import zenreto.models.PaintResponse

/**
 * What a card shows above its titles: a title, a logo, a label on a painted background or a
 * button; size is "s", "m" or "l".
 */
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.card.CardTopInfoResponse")
@JsonClassDiscriminator("type")
sealed interface CardTopInfoElement {
    /**
     * Declared on every kind, so callers can read it without matching the subclass.
     */
    val size: String?

    @Serializable
    @SerialName("title")
    data class TitleElement(
        override val size: String?,
        val title: String,
        val logo: LogoResponse?,
    ) : CardTopInfoElement

    /**
     * The only kind whose logo is required; JSON without a logo fails to decode into it.
     */
    @Serializable
    @SerialName("image")
    data class ImageElement(
        override val size: String?,
        val logo: LogoResponse,
    ) : CardTopInfoElement

    @Serializable
    @SerialName("label")
    data class LabelElement(
        override val size: String?,
        val title: String,
        val background: PaintResponse?,
        val logo: LogoResponse?,
    ) : CardTopInfoElement

    @Serializable
    @SerialName("action")
    data class ActionElement(
        override val size: String?,
        val button: ButtonResponse,
        val logo: LogoResponse?,
    ) : CardTopInfoElement

    /**
     * Every field defaults to null, so this kind can be built with no data. Its SerialName is not
     * one of the four short type values.
     */
    @Serializable
    @SerialName("com.talviren.kmp.zenreto.models.card.CardTopInfoResponse.Unsupported")
    data class UnsupportedElement(
        override val size: String? = null,
        val type: String? = null,
    ) : CardTopInfoElement
}
