/*
 * Converts an image shape into the image size of the same name, one to one for all six values from
 * NONE to FULL.
 */
package ui.mapper

import app.builder.Shape
import sizes.ImageSize

class ShapeUiMapper {
    fun mapShape(shape: Shape): ImageSize {
        return when (shape) {
            Shape.NONE -> ImageSize.NONE
            Shape.SMALL -> ImageSize.SMALL
            Shape.MEDIUM -> ImageSize.MEDIUM
            Shape.LARGE -> ImageSize.LARGE
            Shape.EXTRA_LARGE -> ImageSize.EXTRA_LARGE
            Shape.FULL -> ImageSize.FULL
        }
    }
}
