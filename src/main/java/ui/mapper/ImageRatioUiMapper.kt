/*
 * Maps each ImageRatio to a single ImageType.
 */
package ui.mapper

import image.ImageType
import image.ImageRatio

class ImageRatioUiMapper {
    fun mapRatio(ratio: ImageRatio): ImageType {
        return when (ratio) {
            ImageRatio.PORTRAIT -> ImageType.Portrait
            // SQUARE and CIRCLE both give Square, so ImageType alone cannot tell a round image
            // from a square one.
            ImageRatio.SQUARE,
            ImageRatio.CIRCLE,
            -> ImageType.Square
            ImageRatio.CINEMA -> ImageType.Cinema
            ImageRatio.STANDARD -> ImageType.Standard
        }
    }
}
