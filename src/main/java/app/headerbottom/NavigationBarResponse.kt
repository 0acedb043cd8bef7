package app.headerbottom

import app.widget.ButtonResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The header's top bar: its content (logo, labels or nothing) and the buttons at its end.
 */
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.header.NavigationBarResponse")
data class NavigationBarResponse(
    val content: NavigationBarContent?,
    val trailingButtons: List<ButtonResponse>? = null,
)
