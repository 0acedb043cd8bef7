/*
 * Describes a snack bar message as text plus an optional button, serializable through
 * kotlinx.serialization.
 */
package app.message

import app.widget.ButtonResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is fixed and does not follow this class's package name.
 */
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.message.SnackBarResponse")
data class SnackBarResponse(
    val text: String,
    val button: ButtonResponse?,
)
