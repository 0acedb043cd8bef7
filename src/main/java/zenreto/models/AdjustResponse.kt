/*
 * Describes a serializable payload that holds a list of string tokens.
 */
package zenreto.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.talviren.kmp.zenreto.models.AdjustResponse")
data class AdjustResponse(
    val tokens: List<String>,
)
