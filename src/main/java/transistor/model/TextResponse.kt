/*
 * Serializable holder for one required label string.
 */
package transistor.model

import kotlinx.serialization.Serializable

@Serializable
data class TextResponse(
    val label: String,
)
