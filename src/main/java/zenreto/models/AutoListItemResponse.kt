/*
 * Serializable list entry with a required title and action, where subtitle and asset may be null.
 */
package zenreto.models

import app.zenreto.models.PlaceholderLabelResponse
import kotlinx.serialization.Serializable

@Serializable
data class AutoListItemResponse(
    val title: PlaceholderLabelResponse,
    val subtitle: PlaceholderLabelResponse?,
    val action: ActionResponse,
    val asset: AssetResponse?,
)
