/*
 * Serializable empty-state model with a required title and button list, plus a nullable subtitle,
 * image and asset id.
 */
package app.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.talviren.kmp.zenreto.models.widget.EmptyStateResponse")
data class EmptyStateResponse(
    val title: String,
    val subtitle: String?,
    val image: String?,
    val assetId: String?,
    val buttons: List<ButtonResponse>
)
