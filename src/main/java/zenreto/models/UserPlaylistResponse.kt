/*
 * Holds three string lists. None has a default, so decoding fails if any key is missing.
 */
package zenreto.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.talviren.kmp.zenreto.models.UserPlaylistResponse")
data class UserPlaylistResponse(
    val expression: List<String>,
    val song: List<String>,
    val concept: List<String>
)
