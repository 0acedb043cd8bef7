/*
 * A title with an optional subtitle, serialized by kotlinx.serialization under an explicit serial
 * name instead of this class's own name.
 */
package app.sheet2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.talviren.player.metadata.transistor_api.model.sheet.CoverModalTitleResponse")
data class CoverModalTitleResponse(
    val title: String,
    val subtitle: String?,
)
