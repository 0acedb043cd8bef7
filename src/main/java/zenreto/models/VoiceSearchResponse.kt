/*
 * Pairs a type string with a list of playlist entries, each decoded as
 * VoiceSearchPlaylistItemResponse.
 */
package zenreto.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is the class's name for polymorphic serialization and does not change its JSON
 * keys.
 */
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.VoiceSearchResponse")
data class VoiceSearchResponse(
    val type: String,
    val playlist: List<VoiceSearchPlaylistItemResponse>
)
