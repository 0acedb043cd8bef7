/*
 * Serializable pairing of a non-null label string with its non-null list of placeholders.
 */
package app.zenreto.models

import accessibility.PlaceholderResponse
import kotlinx.serialization.Serializable

@Serializable
data class PlaceholderLabelResponse(
    val label: String,
    val placeholders: List<PlaceholderResponse>
)
