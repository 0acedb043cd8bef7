/*
 * Holds a cover modal's titles and its image for serialization.
 */
package app.sheet2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import transistor.model.ImageResponse

/**
 * The image field accepts a null value, while titles cannot be null.
 */
@Serializable
@SerialName("com.talviren.player.metadata.transistor_api.model.sheet.CoverModalResponse")
data class CoverModalResponse(
    val titles: CoverModalTitleResponse,
    val image: ImageResponse?
)
