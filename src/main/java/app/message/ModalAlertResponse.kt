/*
 * Alert modal payload; its three fields have no defaults, so decoding requires each.
 */
package app.message

import app.sheet.ButtonTrayResponse
import kotlinx.serialization.Serializable

@Serializable
data class ModalAlertResponse(
    val title: String,
    val description: String,
    val buttonTray: ButtonTrayResponse
)
