/*
 * Describes, for kotlinx.serialization JSON, the fixed set of payload shapes a drop zone can hold.
 * The JSON "type" value picks the variant by its SerialName. Each variant wraps one widget
 * response, except Column, which holds a list.
 */
package dropzone

import app.sheet.ButtonTrayResponse
import app.widget.ActionBarResponse
import app.widget.LeadingAndTrailingResponse
import app.widget.ProgressWithButtonResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("com.talviren.kmp.zenreto.models.card.dropzone.DropZoneDefaultResponse")
@JsonClassDiscriminator(DropZoneDefaultResponse.Type)
sealed interface DropZoneDefaultResponse {
    
    companion object {
        /**
         * The discriminator key is declared once here, so the annotation and any code reading the
         * key use the same "type" name.
         */
        const val Type = "type"
    }
    
    @Serializable
    @SerialName("progressWithButton")
    data class ProgressWithButton(
        val widget: ProgressWithButtonResponse,
    ): DropZoneDefaultResponse
    
    @Serializable
    @SerialName("leadingAndTrailing")
    data class LeadingAndTrailing(
        val widget: LeadingAndTrailingResponse,
    ): DropZoneDefaultResponse
    
    @Serializable
    @SerialName("actionBar")
    data class Actionbar(
        val widget: ActionBarResponse,
    ): DropZoneDefaultResponse
    
    @Serializable
    @SerialName("buttonTray")
    data class ButtonTrayZone(
        val widget: ButtonTrayResponse,
    ): DropZoneDefaultResponse
    
    /**
     * The "list" tag decodes to Column. Each element decodes as DropZoneMiniResponse, and an empty
     * array gives an empty list.
     */
    @Serializable
    @SerialName("list")
    data class Column(
        val widget: List<DropZoneMiniResponse>,
    ): DropZoneDefaultResponse
    
    /**
     * This tag matches only a "type" equal to this full string. The type field becomes null when
     * absent.
     */
    @Serializable
    @SerialName("com.talviren.kmp.zenreto.models.card.dropzone.DropZoneDefaultResponse.Unsupported")
    data class Unsupported(
        val type: String? = null,
    ): DropZoneDefaultResponse
}
