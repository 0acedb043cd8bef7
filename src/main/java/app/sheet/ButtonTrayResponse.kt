/*
 * Serializable button tray that holds a list of buttons and an orientation.
 */
package app.sheet

import app.widget.ButtonResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Orientation is a plain String, and nothing here checks its value.
 */
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.sheet.ButtonTrayResponse")
data class ButtonTrayResponse(
    val orientation: String,
    val buttons: List<ButtonResponse>,
)
