/*
 * Serializable cover modal that holds titles and an optional image.
 */
package app.sheet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zenreto.models.ImageResponse

/**
 * The image is nullable, so a cover modal may carry only titles.
 */
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.sheet.CoverModalResponse")
data class CoverModalResponse(
    val titles: CoverModalTitleResponse,
    val image: ImageResponse?,
)
