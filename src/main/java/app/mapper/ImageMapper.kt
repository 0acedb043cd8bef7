/*
 * Turns an image response into an image shape based on its subtype. A local image gets a scale
 * type and an alignment parsed from strings. A rectangle gets the parent's corner radius and a
 * mapped ratio, which is SQUARE when none is mapped. A round image carries progress only when that
 * progress is live, and an unsupported response maps to null.
 */
package app.mapper

import image.ImageRatio
import image.ImageShape
import image.ImageShape.Alignment
import image.ImageShape.ContentScale
import zenreto.models.ImageResponse
import progress.model.ProgressResponse

class ImageMapper(
    private val imageRatioMapper: ShapeMapper,
    private val progressMapper: ProgressMapper,
) {
    /**
     * Matching is exact and case-sensitive, so "Center" or an empty string returns the default.
     */
    private fun String.toAlignment(default: Alignment): Alignment {
        return when (this) {
            "center" -> Alignment.CENTER
            "bottomStart" -> Alignment.BOTTOM_START
            "bottomCenter" -> Alignment.BOTTOM_CENTER
            else -> default
        }
    }

    /**
     * The receiver may be null, which also returns the default; local images pass FIT.
     */
    private fun String?.toScaleType(default: ContentScale): ContentScale {
        return when (this) {
            "fit" -> ContentScale.FIT
            "crop" -> ContentScale.CROP
            else -> default
        }
    }

    /**
     * Alignment is read from the response's alignment field; an unknown value falls back to CENTER.
     */
    private fun ImageResponse.Local.toAlignedImage(): ImageShape.Local {
        return ImageShape.Local(
            id = id,
            contentScale = scaleType.toScaleType(ContentScale.FIT),
            alignment = alignment.toAlignment(default = Alignment.CENTER),
        )
    }

    private fun ImageResponse.Rectangle.toParentImage(): ImageShape.Rectangle {
        return ImageShape.Rectangle(
            id = id,
            radius = ImageShape.Rectangle.Radius.PARENT,
            imageRatio = imageRatioMapper.mapShape(imageRatio) ?: ImageRatio.SQUARE,
        )
    }

    private fun ImageResponse.Round.toRound(): ImageShape {
        // Any other kind of progress, including none, gives a plain round shape with no progress.
        return if (progress is ProgressResponse.LiveProgress) {
            ImageShape.RoundWithProgress(
                id = id,
                progress = progressMapper.mapVideoProgress(progress),
            )
        } else {
            ImageShape.Round(id = id)
        }
    }

    /**
     * The when has no else branch, so adding a new ImageResponse subtype will not compile until
     * that subtype is handled here.
     */
    fun map(imageResponse: ImageResponse): ImageShape? =
        when (imageResponse) {
            is ImageResponse.Local -> imageResponse.toAlignedImage()
            is ImageResponse.Rectangle -> imageResponse.toParentImage()
            is ImageResponse.Round -> imageResponse.toRound()
            is ImageResponse.Unsupported -> null
        }
}
