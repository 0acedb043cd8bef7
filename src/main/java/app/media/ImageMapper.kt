/*
 * Converts a player Image into its serializable form, copying url and description and mapping the
 * shape.
 */
package app.media

import app.media.model.SerializableImage
import app.player.Image

/**
 * Maps [Image] to [SerializableImage]
 */
class ImageMapper {

    fun map(image: Image) = SerializableImage(
        url = image.url,
        contentDescription = image.contentDescription,
        shape = mapShape(image.shape)
    )

    /**
     * Because this when is an expression, it must cover every shape, so a new ImageShape value
     * needs a branch here.
     */
    private fun mapShape(shape: Image.ImageShape) = when (shape) {
        Image.ImageShape.Circle -> SerializableImage.Shape.Circle
        Image.ImageShape.Square -> SerializableImage.Shape.Square
    }
}
