/*
 * Serializable item metadata whose playlist may be null, under a fixed serial name.
 */
package app.metadata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.kmp.zenreto.models.metadata.ItemMetadataResponse")
data class ItemMetadataResponse(
    val playlist: ItemPlaylistResponse?,
)
