/*
 * Serializable item playlist carrying a required, non-null aodId string.
 */
package app.metadata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.kmp.zenreto.models.metadata.ItemPlaylistResponse")
data class ItemPlaylistResponse(
    val aodId: String,
)
