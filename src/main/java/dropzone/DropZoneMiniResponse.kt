/*
 * A polymorphic JSON model for drop zone widgets. The "type" field chooses the subclass by its
 * short serial name. For example, {"type":"logo","widget":{...}} decodes to Logo and "toggle"
 * decodes to Switch. Each widget subclass wraps a single widget response under "widget".
 * Unsupported has a fully qualified serial name instead of a short one.
 */
package dropzone

import app.text.model.TextResponse
import app.widget.ButtonResponse
import app.widget.DynamicPlayAndDurationResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import zenreto.models.CheckBoxResponse
import zenreto.models.IconResponse
import zenreto.models.LogoResponse
import zenreto.models.SwitchResponse

/**
 * A small widget placed in a drop zone (card titles, leading/trailing slots, columns).
 */
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.card.dropzone.DropZoneMiniResponse")
@JsonClassDiscriminator("type")
sealed interface DropZoneMiniResponse {
    @Serializable
    @SerialName("text")
    data class Text(val widget: TextResponse) : DropZoneMiniResponse

    @Serializable
    @SerialName("button")
    data class Button(val widget: ButtonResponse) : DropZoneMiniResponse

    @Serializable
    @SerialName("logo")
    data class Logo(val widget: LogoResponse) : DropZoneMiniResponse

    @Serializable
    @SerialName("icon")
    data class Icon(val widget: IconResponse) : DropZoneMiniResponse

    @Serializable
    @SerialName("dynamicPlayAndDuration")
    data class DynamicPlayAndDuration(val widget: DynamicPlayAndDurationResponse) : DropZoneMiniResponse

    /**
     * The wire name is "toggle", not "switch".
     */
    @Serializable
    @SerialName("toggle")
    data class Switch(val widget: SwitchResponse) : DropZoneMiniResponse

    @Serializable
    @SerialName("checkBox")
    data class CheckBox(val widget: CheckBoxResponse) : DropZoneMiniResponse

    /**
     * Holds no widget, only an optional type string that defaults to null.
     */
    @Serializable
    @SerialName("com.talviren.kmp.zenreto.models.card.dropzone.DropZoneMiniResponse.Unsupported")
    data class Unsupported(val type: String? = null) : DropZoneMiniResponse
}
