/*
 * Serializable title that wraps one required ActionResponse.
 */
package transistor.model

import kotlinx.serialization.Serializable

@Serializable
data class TitleResponse(
    val action: ActionResponse,
)
