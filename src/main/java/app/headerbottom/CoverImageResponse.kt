package app.headerbottom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zenreto.models.ActionResponse
import zenreto.models.LogoResponse
import zenreto.models.PaintResponse

/**
 * The image of an image header; type is "middle" or "full".
 */
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.header.CoverImageResponse")
data class CoverImageResponse(
    val id: String,
    val type: String,
    val imageRatio: ImageRatio,
    val background: PaintResponse?,
    val overlay: PaintResponse?,
    val logo: LogoResponse?,
    val action: ActionResponse?,
)

/**
 * Image ratio names ("cinema", "square"...) for wide screens and for the default case.
 */
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.header.ImageRatio")
data class ImageRatio(
    val wide: String,
    val defaultRatio: String,
)
