package image

import paint.Paint
import image.ImageRatio

/** The content of an image.*/
sealed interface ImageContent {

    /** Represents an image by its id, overlay and ratio.*/
    data class Image(
        val id: String,
        val overlay: Paint,
        val ratio: ImageRatio,
    ) : ImageContent

    /** Represents a drawable painter.*/
    data class Painter(
        val paint: Paint,
    ) : ImageContent

    /**
     * Used when a slot has no image and no painter, so nothing is drawn.
     */
    data object None : ImageContent
}
