/*
 * Serializable auto-inline item with a required title and action, and an optional subtitle and
 * image id.
 */
package zenreto.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic serialization, the explicit serial name is used as the type discriminator instead
 * of the class name.
 */
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.AutoInlineItemResponse")
data class AutoInlineItemResponse(
    val title: String,
    val subtitle: String?,
    val imageId: String?,
    val action: ActionResponse
)
