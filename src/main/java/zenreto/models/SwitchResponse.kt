/*
 * Holds a decoded response pairing a nested ActionResponse with its string id.
 */
package zenreto.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.talviren.kmp.zenreto.models.SwitchResponse")
data class SwitchResponse(
    val action: ActionResponse,
    val id: String
)
