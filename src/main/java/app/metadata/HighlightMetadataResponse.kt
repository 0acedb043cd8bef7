/*
 * Serializable highlight metadata whose playlist may be null; SerialName fixes its serial name.
 */
package app.metadata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.kmp.zenreto.models.metadata.HighlightMetadataResponse")
data class HighlightMetadataResponse(
    val playlist: HighlightPlaylistResponse?,
)
