/*
 * Serializable square entry with non-null title, image id and action fields.
 */
package zenreto.models

import kotlinx.serialization.Serializable

@Serializable
data class AutoSquareItemResponse(
    val title: String,
    val imageId: String,
    val action: ActionResponse,
)
