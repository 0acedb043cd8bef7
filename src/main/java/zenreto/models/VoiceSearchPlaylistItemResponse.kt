/*
 * Carries one voice-search playlist entry, known only by its string id.
 */
package zenreto.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.talviren.kmp.zenreto.models.VoiceSearchPlaylistItemResponse")
data class VoiceSearchPlaylistItemResponse(
    val id: String
)
