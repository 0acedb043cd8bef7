/*
 * Serializable model with two ordered lists of DropZoneMiniResponse items, held in the fields
 * leading and trailing.
 */
package app.widget

import dropzone.DropZoneMiniResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.talviren.kmp.zenreto.models.widget.LeadingAndTrailingResponse")
data class LeadingAndTrailingResponse(
    val leading: List<DropZoneMiniResponse>,
    val trailing: List<DropZoneMiniResponse>,
)
