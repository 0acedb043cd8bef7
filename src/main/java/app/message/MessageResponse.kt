/*
 * Server messages as a sealed hierarchy that kotlinx.serialization picks by the JSON "type" field;
 * each named variant wraps one widget payload.
 */
package app.message

import app.sheet.BottomSheetResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator(discriminator = "type")
sealed interface MessageResponse {
    /**
     * With no SerialName, its "type" value is the default serial name, the fully qualified class
     * name, not a short tag.
     */
    @Serializable
    data class Unsupported(val type: String? = null): MessageResponse

    @Serializable
    @SerialName("bottomSheet")
    data class BottomSheetHolder(
        val widget: BottomSheetResponse
    ) : MessageResponse

    @Serializable
    @SerialName("snack")
    data class Snack(
        val widget: SnackBarResponse
    ) : MessageResponse

    @Serializable
    @SerialName("alertModal")
    data class ModalAlert(val widget: ModalAlertResponse): MessageResponse

    @Serializable
    @SerialName("tooltipModal")
    data class ModalTooltip(val widget: ModalTooltipResponse): MessageResponse
}
