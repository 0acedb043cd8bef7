/*
 * Serializable highlight playlist fields, where both the title and the autoplay-preferences flag
 * accept null.
 */
package app.metadata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.kmp.zenreto.models.metadata.HighlightPlaylistResponse")
data class HighlightPlaylistResponse(
    val title: String?,
    val shouldIgnoreAutoplayPreferences: Boolean?,
)
